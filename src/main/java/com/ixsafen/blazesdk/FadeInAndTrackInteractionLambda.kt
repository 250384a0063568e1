/*
 * Fades in a story holder's interaction view and sends an interaction-view analytics event, but
 * only when the bound item is still the holder's current playable. The analytics step goes through
 * the holder's listener, cast to StoriesViewer, and then through its view model. Errors in that
 * step go to the SDK-wide throwable catcher.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName

/**
 * Callback for fading-in the interaction view and tracking an
 * interaction event when the bound [event] is the currently playing story.
 */
internal class FadeInAndTrackInteractionLambda(
    private val owner: StoryItemViewHolder,
    private val event: BlazePlayableItem?,
) : () -> Unit {
    override fun invoke() {
        val current = owner.currentPlayable
        // A null event never matches a non-null current id, so nothing runs in that case.
        if (current != null && event?.id == current.id) {
            val view = owner.interactionView
            view.visibility = View.VISIBLE

            val cachedAnimation =
                AnimationUtils.loadAnimation(view.context, R.anim.blaze_anim_fade_in)
            cachedAnimation.duration = 250
            view.startAnimation(cachedAnimation)

            // The cast is outside the try, so a listener of another type throws to the caller
            // instead of reaching the catcher.
            val listener = owner.listener as StoriesViewer
            try {
                val storiesViewModel = listener.storiesViewModel
                // The page type comes from the view model's current playable, not from event, and
                // ad items send nothing.
                when (val type = storiesViewModel.currentPlayable?.type) {
                    is StoryPageItem -> {
                        val interactionProps =
                            storiesViewModel.createStoryPlayerInteractionProps(
                                type
                            )
                        storiesViewModel.sendInteractionEvent(
                            EventActionName.INTERACTION_VIEW,
                            interactionProps
                        )
                    }

                    is CustomNativeAdItem -> {
                        // no-op
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        }
    }
}
