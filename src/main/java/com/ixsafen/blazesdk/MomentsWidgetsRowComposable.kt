/*
 * Exposes MomentsWidgetsRow as a public composable, forwarding the modifier and state handler
 * unchanged.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.compose.MomentsWidgetsRow
import com.ixsafen.blazesdk.features.compose.WidgetMomentsStateHandler

@Composable
fun MomentsWidgetsRowComposable(
    modifier: Modifier,
    stateHandler: WidgetMomentsStateHandler
) {
    MomentsWidgetsRow(modifier, stateHandler)
}
