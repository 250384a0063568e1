/*
 * Binds a moment to a grid widget cell: bind sets a click listener, merges per-item style
 * overrides into the adapter's widget layout and initialises the custom grid view, while a click
 * plays a short animation and then passes the moment to the click callback.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Moment Widget View Holder to keep all Moment Widget [WidgetItemBinding] in memory
 * and handle their updates.
 */
internal class MomentsGridViewHolder(
    private val config: MomentsGridAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    val binding: WidgetItemBinding,
    private val onWidgetClicked: (moment: MomentsModel) -> Unit,
    val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Binds [MomentsModel] to the [WidgetItemBinding]
     */
    fun bind(moment: MomentsModel) {
        // Any failure while binding goes to the global throwable catcher instead of propagating.
        try {
            // The listener is replaced on every bind, so a recycled holder reports its newest
            // moment.
            binding.rootLayout.setOnClickListener {
                onItemClick(it, moment)
            }

            // Apply per-item style overrides.
            val effectiveLayout: BlazeWidgetLayout = config.widgetLayout.applyItemStyleOverrides(config.perItemStyleOverrides, moment.entities)

            // Initialise the custom view for this item
            binding.blazeWidgetCustomViewGrid.initVariables(
                containerSizeProvider = containerSizeProvider,
                item = moment,
                viewType = BlazeViewType.GRID_VIEW,
                widgetLayout = effectiveLayout,
                onWidgetDrew = onWidgetDrew,
            )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    private fun onItemClick(view: View, moment: MomentsModel) {
        // The animation starts first; the callback runs right after without waiting for it to
        // finish.
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.blaze_anim_click))
        onWidgetClicked(moment)
    }
}
