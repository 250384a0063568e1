package com.ixsafen.blazesdk.features.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList
import com.ixsafen.blazesdk.features.stories.widgets.StoriesWidgetList
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

/** The stories widget as a row, driven by [stateHandler]. */
@Composable
fun StoriesWidgetsRow(modifier: Modifier = Modifier, stateHandler: WidgetStoriesStateHandler) =
    StoriesWidget(modifier, stateHandler) { StoriesWidgetsRowList(it) }

/** The stories widget as a grid, driven by [stateHandler]. */
@Composable
fun StoriesWidgetsGrid(modifier: Modifier = Modifier, stateHandler: WidgetStoriesStateHandler) =
    StoriesWidget(modifier, stateHandler) { StoriesWidgetsGridList(it) }

/** The moments widget as a row, driven by [stateHandler]. */
@Composable
fun MomentsWidgetsRow(modifier: Modifier = Modifier, stateHandler: WidgetMomentsStateHandler) =
    MomentsWidget(modifier, stateHandler) { MomentsWidgetsRowList(it) }

/** The moments widget as a grid, driven by [stateHandler]. */
@Composable
fun MomentsWidgetsGrid(modifier: Modifier = Modifier, stateHandler: WidgetMomentsStateHandler) =
    MomentsWidget(modifier, stateHandler) { MomentsWidgetsGridList(it) }

@Composable
private fun StoriesWidget(
    modifier: Modifier,
    stateHandler: WidgetStoriesStateHandler,
    create: (android.content.Context) -> StoriesWidgetList
) {
    AndroidView(modifier = modifier, factory = { context -> create(context).also { it.setup(stateHandler) } })
    DisposableEffect(stateHandler) { onDispose { stateHandler.widgetNativeView = null } }
}

@Composable
private fun MomentsWidget(
    modifier: Modifier,
    stateHandler: WidgetMomentsStateHandler,
    create: (android.content.Context) -> BlazeBaseMomentsWidget
) {
    val owner = LocalViewModelStoreOwner.current
    AndroidView(modifier = modifier, factory = { context ->
        create(context).also { view ->
            owner?.let { view.setViewTreeViewModelStoreOwner(it) }
            view.loadWidget(
                blazeMomentTheme = stateHandler.blazeMomentTheme,
                dataSource = stateHandler.dataSourceType,
                cachingLevel = stateHandler.cachingLevel,
                widgetId = stateHandler.widgetId,
                shouldCache = true,
                widgetDelegate = stateHandler.widgetDelegate,
                perItemStyleOverrides = stateHandler.perItemStyleOverrides,
                onLoadingFinished = null,
            )
            view.viewModel.itemClickHandler = stateHandler.onWidgetItemClickHandler
            stateHandler.widgetNativeView = view
        }
    })
    DisposableEffect(stateHandler) { onDispose { stateHandler.widgetNativeView = null } }
}
