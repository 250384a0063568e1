/*
 * Rewires the moment player's constraints once, after the first layout, depending on whether the
 * CTA ended up clear of the player container by spacing. If it did, the icons and body text are
 * pinned to the player's bottom and the CTA is aligned to its end; otherwise the helper arranges
 * the bottom parts. CTA visibility is set in both cases before the set is applied.
 */
package com.ixsafen.blazesdk

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme

internal class MomentPlayerLayoutChangeListener(
    private val layout: BlazeMomentViewBinding,
    private val spacing: Int,
    private val margin: Int,
    private val helper: MomentPlayerViewHolder,
    private val theme: MomentPlayerTheme,
    private val isCompact: Boolean,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first so that the relayout caused by applyTo does not run this again.
        view.removeOnLayoutChangeListener(this)

        val set = ConstraintSet()
        set.clone(layout.root)

        val relative = layout.momentsCta.top >= layout.playerContainer.bottom + spacing
        if (relative) {
            set.connect(layout.momentsIconsContainer.id, ConstraintSet.BOTTOM, layout.playerContainer.id, ConstraintSet.BOTTOM, margin)
            set.connect(layout.momentsBodyTextViewShadingContainer.id, ConstraintSet.BOTTOM, layout.playerContainer.id, ConstraintSet.BOTTOM, margin)
            helper.applyCtaHorizontalAlignment(set, theme, layout.playerContainer.id, ConstraintSet.END)
        } else {
            helper.arrangeBottomComponents(set, theme, isCompact)
        }

        helper.setCtaVisibility(set, isCompact)
        set.applyTo(layout.root)
    }
}
