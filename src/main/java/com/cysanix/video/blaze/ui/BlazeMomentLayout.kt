/*
 * Shows one Blaze moments widget, either as a horizontal row or as a grid, beneath a header the
 * caller supplies. Both layouts build a remembered WidgetMomentsStateHandler for the item's single
 * label and pass it to the SDK composable. Each load completion reports back to the item through
 * onVisibilityChanged. Setting the item's isReloading flag to true asks the handler to reload.
 */
package com.cysanix.video.blaze.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.compose.MomentsWidgetsGrid
import com.ixsafen.blazesdk.features.compose.MomentsWidgetsRow
import com.ixsafen.blazesdk.features.compose.WidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import com.cysanix.video.blaze.BlazeWidgetDelegateWithLogging
import com.cysanix.video.blaze.items.BlazeWidgetItem

@Composable
fun BlazeMomentRowLayout(
    modifier: Modifier = Modifier,
    item: BlazeWidgetItem,
    momentModifier: Modifier = Modifier.fillMaxWidth(),
    theme: BlazeMomentTheme,
    verticalArrangement: Arrangement.Vertical,
    headerSlot: @Composable (ColumnScope.() -> Unit)
) {
    val widgetId = item.widgetId
    val widgetLabel = item.widgetLabel
    // The handler is remembered with no keys, so it keeps the first composition's widgetId, label,
    // theme and visibility callback even if the item later changes.
    val stateHandler = rememberWidgetMomentsState(widgetId, widgetLabel, theme) { isVisible ->
        item.onVisibilityChanged(isVisible)
    }
    // The effect restarts each time isReloading changes, but reloads only when the flag is true,
    // including on first composition; a switch back to false does nothing.
    LaunchedEffect(item.isReloading) {
        if (item.isReloading) {
            stateHandler.reloadData()
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // The header goes above the moments in the column, aligned to the start edge.
        headerSlot()
        MomentsWidgetsRow(
            modifier = momentModifier,
            stateHandler = stateHandler
        )
    }
}

@Composable
fun BlazeMomentGridLayout(
    modifier: Modifier = Modifier,
    item: BlazeWidgetItem,
    momentModifier: Modifier = Modifier.fillMaxWidth(),
    theme: BlazeMomentTheme,
    verticalArrangement: Arrangement.Vertical,
    headerSlot: @Composable (ColumnScope.() -> Unit)
) {
    val widgetId = item.widgetId
    val widgetLabel = item.widgetLabel
    // This builds the same handler as the row layout, so the grid loads, reloads and reports
    // visibility the same way.
    val stateHandler = rememberWidgetMomentsState(widgetId, widgetLabel, theme) { isVisible ->
        item.onVisibilityChanged(isVisible)
    }
    LaunchedEffect(item.isReloading) {
        if (item.isReloading) {
            stateHandler.reloadData()
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        headerSlot()
        MomentsWidgetsGrid(
            modifier = momentModifier,
            stateHandler = stateHandler
        )
    }
}

@Composable
private fun rememberWidgetMomentsState(
    widgetId: String,
    widgetLabel: String,
    theme: BlazeMomentTheme,
    onVisibilityChanged: (Boolean) -> Unit
) = remember {
    // The data source holds only the item's one label.
    WidgetMomentsStateHandler(widgetId, theme, BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel(widgetLabel)), widgetDelegate = object : BlazeWidgetDelegateWithLogging() {
        override fun onDataLoadComplete(
            playerType: BlazePlayerType,
            blazeWidgetId: String?,
            widgetItemsSize: Int,
            result: BlazeResult<Unit>
        ) {
            // Visibility depends only on the item count and never on result, so a failed load with
            // 0 items hides the widget and a load of 5 items shows it.
            super.onDataLoadComplete(playerType, blazeWidgetId, widgetItemsSize, result)
            // The widget is only shown when it has loaded at least one item
            onVisibilityChanged.invoke(widgetItemsSize != 0)
        }
    })
}
