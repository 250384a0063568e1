/*
 * Binds one story model to a grid item view, wiring a click that animates the item and reports the
 * story, and draws it with the adapter's widget layout after per-item style overrides.
 */
package com.ixsafen.blazesdk

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import kotlin.jvm.functions.Function5

class StoryGridViewHolder internal constructor(
    private val widgetConfig: StoriesGridAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: WidgetItemBinding,
    private val onWidgetClicked: (StoryModel) -> Unit,
    private val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(story: StoryModel) {
        try {
            // The listener is replaced on every bind, so a recycled holder reports the story it
            // currently shows.
            binding.rootLayout.setOnClickListener { view ->
                view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.blaze_anim_click))
                onWidgetClicked(story)
            }
            // Overrides are chosen using the story's entities; any failure while binding goes to
            // the global catcher instead of being thrown.
            val resolvedLayout = widgetConfig.widgetLayout.applyItemStyleOverrides(widgetConfig.perItemStyleOverrides, story.entities)
            binding.blazeWidgetCustomViewGrid.initVariables(
                containerSizeProvider = containerSizeProvider,
                item = story,
                viewType = BlazeViewType.GRID_VIEW,
                widgetLayout = resolvedLayout,
                onWidgetDrew = onWidgetDrew,
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
