/*
 * Renders a stories widget as a header followed by either a horizontal row or a grid of stories,
 * both fed by a state handler that is remembered at each call site. The handler loads stories for
 * the item's single label, and its delegate tells the item whether anything was loaded. Reloads
 * are requested through the item's isReloading flag, which each layout watches and passes on to
 * the handler.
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
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.compose.StoriesWidgetsGrid
import com.ixsafen.blazesdk.features.compose.StoriesWidgetsRow
import com.ixsafen.blazesdk.features.compose.WidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeWidgetLabel
import com.cysanix.video.blaze.BlazeWidgetDelegateWithLogging
import com.cysanix.video.blaze.items.BlazeWidgetItem

/**
 * Row variant: the header slot is drawn above the row inside the same Column, spaced by
 * verticalArrangement.
 */
@Composable
fun BlazeStoriesRowLayout(
    modifier: Modifier = Modifier,
    item: BlazeWidgetItem,
    storyModifier: Modifier = Modifier.fillMaxWidth(),
    theme: BlazeStoryTheme,
    verticalArrangement: Arrangement.Vertical,
    headerSlot: @Composable ColumnScope.() -> Unit,
) {
    // The visibility result goes straight to the item, so the item decides how to react to an
    // empty load.
    val stateHandler = rememberWidgetStoriesState(
        item.widgetId,
        item.widgetLabel,
        theme
    ) { visible ->
        item.onVisibilityChanged(visible)
    }

    // Keyed on isReloading, the effect reruns only when the flag changes, so a flag that stays
    // true triggers one reload, not repeated ones.
    LaunchedEffect(item.isReloading) {
        if (item.isReloading)
            stateHandler.reloadData()
    }

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        headerSlot()
        StoriesWidgetsRow(
            modifier = storyModifier,
            stateHandler = stateHandler
        )
    }
}

/**
 * Same as the row variant but lays the stories out as a grid.
 */
@Composable
fun BlazeStoriesGridLayout(
    modifier: Modifier = Modifier,
    item: BlazeWidgetItem,
    storyModifier: Modifier = Modifier.fillMaxWidth(),
    theme: BlazeStoryTheme,
    verticalArrangement: Arrangement.Vertical,
    headerSlot: @Composable ColumnScope.() -> Unit,
) {
    val stateHandler = rememberWidgetStoriesState(
        item.widgetId,
        item.widgetLabel,
        theme,
    ) { visible ->
        item.onVisibilityChanged(visible)
    }
    LaunchedEffect(item.isReloading) {
        if (item.isReloading) stateHandler.reloadData()
    }
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        headerSlot()
        StoriesWidgetsGrid(
            modifier = storyModifier,
            stateHandler = stateHandler,
        )
    }
}

// Reports the widget as visible only when its data load returned at least one item.
@Composable
private fun rememberWidgetStoriesState(
    widgetId: String,
    widgetLabel: String,
    theme: BlazeStoryTheme,
    onVisibilityChanged: (Boolean) -> Unit,
): WidgetStoriesStateHandler {
    // remember has no keys, so the handler is built once for this call site, and later changes to
    // widgetId, widgetLabel, theme or the callback do not rebuild it.
    return remember {
        WidgetStoriesStateHandler(
            widgetId = widgetId,
            theme = theme,
            dataSource = BlazeDataSourceType.Labels(
                BlazeWidgetLabel.singleLabel(widgetLabel)
            ),
            delegate = object : BlazeWidgetDelegateWithLogging() {
                override fun onDataLoadComplete(
                    playerType: BlazePlayerType,
                    sourceId: String?,
                    itemsCount: Int,
                    result: BlazeResult<Unit>,
                ) {
                    // Calling super first keeps whatever the base delegate does on load completion
                    // before visibility is reported.
                    super.onDataLoadComplete(playerType, sourceId, itemsCount, result)
                    // An itemsCount of 3 reports true and 0 reports false, whatever the result
                    // value is.
                    onVisibilityChanged(itemsCount != 0)
                }
            }
        )
    }
}

/**
 * Maps the shorter argument names used above onto the SDK constructor's parameter names; the call
 * inside resolves to the constructor because only it accepts those named arguments.
 */
private fun WidgetStoriesStateHandler(
    widgetId: String,
    theme: BlazeStoryTheme,
    dataSource: BlazeDataSourceType,
    delegate: com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
) = WidgetStoriesStateHandler(widgetId = widgetId, blazeStoryTheme = theme, dataSourceType = dataSource, widgetDelegate = delegate)
