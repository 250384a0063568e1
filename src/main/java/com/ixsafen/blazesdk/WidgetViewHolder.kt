/*
 * Binds one story card in a widget row: a click plays a click animation and then passes the story
 * to onWidgetClicked, and the card view is set up with the row's layout after applying per-item
 * overrides for the story's entities. Binding failures are reported to the global catcher, so one
 * bad item does not throw out of the adapter.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType

internal class WidgetViewHolder(
    private val widgetItem: WidgetAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: WidgetItemCardBinding,
    private val onWidgetClicked: (widgetItem: StoryModel) -> Unit,
    private val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(story: StoryModel) {
        try {
            // The listener is replaced on every bind, so a recycled holder always reports its
            // current story.
            binding.root.setOnClickListener { onItemClicked(this, story, it) }
            val layout = widgetItem.widgetLayout.applyItemStyleOverrides(widgetItem.perItemStyleOverrides, story.entities)
            binding.blazeWidgetCustomViewRow.initVariables(
                containerSizeProvider = containerSizeProvider,
                item = story,
                viewType = BlazeViewType.ROW_VIEW,
                widgetLayout = layout,
                onWidgetDrew = onWidgetDrew
            )
        } catch (ex: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(ex, null)
        }
    }

    companion object {
        private fun onItemClicked(
            widgetViewHolder: WidgetViewHolder,
            item: StoryModel,
            view: View
        ) {
            view.startAnimation(
                AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.blaze_anim_click
                )
            )
            widgetViewHolder.onWidgetClicked(item)
        }
    }
}
