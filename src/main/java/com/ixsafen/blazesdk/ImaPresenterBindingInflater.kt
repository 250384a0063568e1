/*
 * Builds the IMA presenter layout binding by inflating the layout without a parent and pairing its
 * root with the required player view.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings

internal object ImaPresenterBindingInflater : (LayoutInflater) -> PlayerLayoutBinding {
    /** The inflater itself, as the IMA activity passes it. */
    val instance get() = this

    override fun invoke(layoutInflater: LayoutInflater): PlayerLayoutBinding {
        val root = layoutInflater.inflate(R.layout.blaze_layout_activity_ima_presenter, null, false)
        val id = R.id.blaze_ima_player_view
        val blazeImaPlayerView =
            ViewBindings.findChildViewById<PlayerView>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // The root must be a ConstraintLayout or this cast throws.
        return PlayerLayoutBinding(root as ConstraintLayout, blazeImaPlayerView)
    }
}
