/*
 * Lays out the moment player's bottom components and call-to-action once the view is first laid
 * out, applying both changes in a single constraint pass.
 */
package com.ixsafen.blazesdk

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme

internal class MomentPlayerLayoutListener(
    private val binding: BlazeMomentViewBinding,
    private val controller: MomentPlayerViewHolder,
    private val theme: MomentPlayerTheme,
    private val animate: Boolean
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
        oldBottom: Int
    ) {
        // Handle only the first layout pass
        view.removeOnLayoutChangeListener(this)
        // Cloning the current root constraints keeps every constraint that the controller does not
        // touch.
        val set = ConstraintSet()
        set.clone(binding.root)
        controller.arrangeBottomComponents(set, theme, animate)
        controller.setCtaVisibility(set, animate)
        set.applyTo(binding.root)
    }
}
