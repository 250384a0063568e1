/*
 * Takes a MomentsWidgetsGridList and does nothing, usable wherever such a function is expected.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

internal object WidgetGridNoOpAction : (MomentsWidgetsGridList) -> Unit {
    override fun invoke(widget: MomentsWidgetsGridList) {
        // No-op
    }
}
