/*
 * Fades in a moment holder's interaction view and sends an interaction-view analytics event, but
 * only if the holder still shows the item this callback was created for.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils

import com.ixsafen.blazesdk.core.analytics.enums.EventActionName

internal class WidgetFadeInAndTrackLambda(
    private val holder: MomentPlayerViewHolder,
    private val item: BlazePlayableItem?,
) : Function0<Unit> {
    override fun invoke() {
        val playable: BlazePlayableItem? = holder.playable
        // Returns early when the holder has no playable or has been rebound to another item; a
        // null captured item also returns here unless the playable's id is null too.
        if (playable == null || item?.id != playable.id) {
            return
        }
        val interactionView = holder.interactionView
        interactionView.visibility = View.VISIBLE

        val context = interactionView.context
        val animation = AnimationUtils.loadAnimation(context, R.anim.blaze_anim_fade_in)
        // Replaces the animation resource's own duration with 250 ms.
        animation.duration = 250

        interactionView.startAnimation(animation)

        // This cast requires the holder's listener to be a MomentsFragment; any other listener
        // throws ClassCastException here, outside the safeRunCatching block below.
        val fragment = holder.listener as MomentsFragment
        // Failures while building or sending the event are caught, so the fade-in that has already
        // started is unaffected.
        safeRunCatching {
            val viewModel = fragment.playerViewModel
            val type = viewModel.currentPlayable?.type
            // only content items report an interaction view; ads are skipped
            if (type is MomentItem) {
                val interaction = viewModel.createMomentPlayerInteractionProps(type)
                viewModel.sendInteractionEvent(EventActionName.INTERACTION_VIEW, interaction)
            }
        }
    }
}
