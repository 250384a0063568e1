/*
 * Supplies a row-list callback that ignores every widget it is given.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList

internal object NoOpRowListCallback : (MomentsWidgetsRowList) -> Unit {
    // Intentionally does nothing
    override fun invoke(widget: MomentsWidgetsRowList) {}
}
