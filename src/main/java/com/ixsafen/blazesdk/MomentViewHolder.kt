/*
 * Binds one moment card in a row widget: it wires a click handler, merges per-item style overrides
 * into the row's layout, and hands the result to the custom row view.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType

internal class MomentViewHolder(
    private val layoutConfig: WidgetRowAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: WidgetItemCardBinding,
    private val onWidgetClicked: (MomentsModel) -> Unit,
    private val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindMoment(moment: MomentsModel) {
        try {
            binding.root.setOnClickListener {
                onItemClick(this@MomentViewHolder, moment, it)
            }
            // Combines the adapter's shared layout with its per-item overrides, using this
            // moment's entities.
            val overriddenLayout = layoutConfig.widgetLayout.applyItemStyleOverrides(layoutConfig.perItemStyleOverrides, moment.entities)

            binding.blazeWidgetCustomViewRow.initVariables(
                containerSizeProvider,
                item = moment,
                viewType = BlazeViewType.ROW_VIEW,
                widgetLayout = overriddenLayout,
                onWidgetDrew = onWidgetDrew
            )
        } catch (e: Throwable) {
            // Any failure while binding goes to the SDK-wide catcher instead of crashing the list.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun onItemClick(
        viewHolder: MomentViewHolder,
        widget: MomentsModel,
        view: View
    ) {
        // The click animation starts and the callback runs right away, without waiting for the
        // animation to end.
        view.startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                R.anim.blaze_anim_click
            )
        )
        viewHolder.onWidgetClicked.invoke(widget)
    }

}
