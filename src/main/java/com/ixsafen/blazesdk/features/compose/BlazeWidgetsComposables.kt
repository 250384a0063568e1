/*
 * Exposes the stories and moments widgets to Compose by hosting the view-based widget inside
 * AndroidView. Each public composable only chooses the row or grid view. A private helper then
 * attaches the current ViewModelStoreOwner, configures the widget from the state handler, copies
 * the item click handler and stores the view on the handler. The handler's view reference is
 * cleared when the composable leaves composition or the handler changes. The two helpers differ in
 * their setup call and in how they treat a missing owner.
 */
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
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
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

/**
 * Shared body of the two stories composables; create decides whether the view is a row or a grid.
 */
@Composable
private fun StoriesWidget(
    modifier: Modifier,
    stateHandler: WidgetStoriesStateHandler,
    create: (android.content.Context) -> BlazeBaseStoryWidget
) {
    // The owner is read here because the factory lambda is not composable and cannot read
    // composition locals.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // The factory runs only when the view is first created, so later changes to stateHandler's
    // settings are not pushed into this widget.
    AndroidView(modifier = modifier, factory = { context ->
        create(context).also { widget ->
            // The widget keeps its view model in the store of the screen that shows it.
            widget.setViewTreeViewModelStoreOwner(viewModelStoreOwner)
            // Every setting is taken from stateHandler at creation time, and isMockForUITests is
            // always false from Compose.
            widget.setupViewModel(
                blazeStoryTheme = stateHandler.blazeStoryTheme,
                dataSource = stateHandler.dataSourceType,
                cachingLevel = stateHandler.cachingLevel,
                widgetId = stateHandler.widgetId,
                widgetDelegate = stateHandler.widgetDelegate,
                isMockForUITests = false,
                perItemStyleOverrides = stateHandler.perItemStyleOverrides,
            )
            // The click handler is set on the widget's view model, not on the view.
            widget.viewModel.itemClickHandler = stateHandler.onWidgetItemClickHandler
            // Lets code holding stateHandler reach the native widget while it is shown.
            stateHandler.widgetNativeView = widget
        }
    })
    // Keyed on stateHandler, so a new handler disposes this effect and clears the old handler's
    // reference. Leaving composition clears it too.
    DisposableEffect(stateHandler) { onDispose { stateHandler.widgetNativeView = null } }
}

/**
 * The moments counterpart of the stories helper, configured through loadWidget.
 */
@Composable
private fun MomentsWidget(
    modifier: Modifier,
    stateHandler: WidgetMomentsStateHandler,
    create: (android.content.Context) -> BlazeBaseMomentsWidget
) {
    // The owner is read during composition for the same reason as in the stories helper.
    val owner = LocalViewModelStoreOwner.current
    // Unlike the stories helper, a null owner leaves the view's own owner untouched.
    AndroidView(modifier = modifier, factory = { context ->
        create(context).also { view ->
            owner?.let { view.setViewTreeViewModelStoreOwner(it) }
            // shouldCache is fixed to true here, and no loading-finished callback is passed.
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
            // As with stories, the click handler goes onto the view model.
            view.viewModel.itemClickHandler = stateHandler.onWidgetItemClickHandler
            // Exposes the created moments view through stateHandler.
            stateHandler.widgetNativeView = view
        }
    })
    // Clears the handler's reference on disposal, or when a new handler replaces this one.
    DisposableEffect(stateHandler) { onDispose { stateHandler.widgetNativeView = null } }
}
