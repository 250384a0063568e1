package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

internal class StoriesGridClickHandler(
    private val context: Context,
    private val widget: StoriesWidgetsGridList
) : (StoryModel) -> Unit {
    /**
     * Runs on each grid story tap; the view model decides whether the SDK opens the player or the
     * tap is left to the host.
     */
    override fun invoke(story: StoryModel) {
        val resolveItemClickDestination = widget.viewModel.resolveItemClickDestination(
            widget.thumbnailSize,
            widget.thumbnailAspectRatio,
            widget.thumbnailType,
            widget.widgetSize,
            WidgetType.GRID,
            story
        )

        // Only SDK_SHOULD_HANDLE launches the stories player; any other state leaves the tap
        // unhandled here.
        when (resolveItemClickDestination) {
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                // The player opens at the tapped story's id, with the WIDGET start trigger
                // recorded for analytics.
                StoriesActivityLauncher.startStoriesActivity(
                    context,
                    StoriesActivityArgs(
                        storyId = story.id,
                        entryId = widget.viewModel.entryId(),
                        broadcasterId = widget.viewModel.entryId(),
                        analyticsLabel = widget.viewModel.widgetLabel().analyticsLabelExpressionRepresentation,
                        storyStartTrigger = EventStartTrigger.WIDGET,
                        cachingLevel = widget.viewModel.cachingLevel(),
                        widgetType = widget.widgetType,
                        storiesAdsConfigType = widget.storiesAdsConfigType,
                        theme = widget.theme.playerTheme
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }
}
