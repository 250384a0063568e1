/*
 * Re-runs MomentsWidgetsGrid with the captured modifier and state handler, letting Compose restart
 * it with the Composer it supplies.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.compose.MomentsWidgetsGrid
import com.ixsafen.blazesdk.features.compose.WidgetMomentsStateHandler

internal class MomentsWidgetsGridContent(val `$modifier`: Modifier, val `$widgetMomentsStateHandler`: WidgetMomentsStateHandler, val `$$changed`: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The incoming Int is ignored; the saved flags get their lowest bit set and pass through
        // updateChangedFlags.
        MomentsWidgetsGrid(`$modifier`, `$widgetMomentsStateHandler`, p1, updateChangedFlags(`$$changed` or 1))
    }
}
