package com.ixsafen.blazesdk

import android.view.View

import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

/**
 * A one-shot listener that unregisters itself on the first attach, then auto-plays the widget's
 * first loaded story. It opens the stories activity with the WIDGET_AUTO_PLAY trigger, passing the
 * widget's theme, identifiers and caching level. Nothing is opened when the state is not Loaded,
 * the list is empty, or the first story has no id. Detaching does nothing.
 */
internal class StoryWidgetAttachListener(
    private val view: View,
    private val widget: BlazeBaseStoryWidget
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        // Removed before any other work, so later attaches never launch the player again.
        view.removeOnAttachStateChangeListener(this)
        val currentState = widget.viewModel.stateLiveData.value as WidgetState?
        val stories: List<StoryModel>? = if (currentState is Loaded) {
            currentState.items
        } else {
            null
        }

        stories?.takeIf { it.isNotEmpty() }?.let {
            val openedStory = it.get(0)
            openedStory.id?.let { storyId ->
                val activityArgs = StoriesActivityArgs(
                    playerTheme = widget.theme.playerTheme,
                    widgetId = widget.viewModel.widgetId,
                    layoutId = widget.viewModel.widgetId,
                    widgetExpression = widget.viewModel.dataSourceType.analyticsLabelExpressionRepresentation,
                    widgetType = widget.widgetType,
                    startTrigger = EventStartTrigger.WIDGET_AUTO_PLAY,
                    storiesAdsConfigType = widget.storiesAdsConfigType,
                    storyId = storyId,
                    cachingLevel = widget.viewModel.cachingLevel
                )
                StoriesActivityLauncher.startStoriesActivity(
                    parentContext = widget.context,
                    widgetActivityArgs = activityArgs
                )
            }
        }
    }

    /**
     * Nothing to undo on detach, since the listener is already removed after the first attach.
     */
    override fun onViewDetachedFromWindow(attachedView: View) = Unit
}
