/*
 * Handles taps on stories in a stories widget by asking the widget's view model where the tap
 * should go and, when the SDK should handle it, launching the stories player. The widget supplies
 * both the decision inputs and the player arguments.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class StoriesGridClickHandler(
    private val context: Context,
    private val widget: BlazeBaseStoryWidget
) : (StoryModel) -> Unit {
    /**
     * Runs on each story tap; the view model decides whether the SDK opens the player or the
     * tap is left to the host.
     */
    override fun invoke(story: StoryModel) {
        // Passes the widget's current layout values with the tapped story, so the decision
        // reflects the widget's configuration at tap time.
        val resolveItemClickDestination = widget.viewModel.resolveItemClickDestination(
            widget.thumbnailSize,
            widget.thumbnailAspectRatio,
            widget.thumbnailType,
            widget.widgetSize,
            widget.widgetType,
            story
        )

        when (resolveItemClickDestination) {
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                // The widget id is sent as both the entry id and the broadcaster id, and the start
                // trigger is always marked as coming from a widget.
                StoriesActivityLauncher.startStoriesActivity(
                    context,
                    StoriesActivityArgs(
                        storyId = story.id,
                        entryId = widget.viewModel.widgetId,
                        broadcasterId = widget.viewModel.widgetId,
                        analyticsLabel = widget.viewModel.dataSourceType.getAnalyticsLabelExpressionRepresentation(),
                        storyStartTrigger = EventStartTrigger.WIDGET,
                        widgetCachingLevel = widget.viewModel.cachingLevel,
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
