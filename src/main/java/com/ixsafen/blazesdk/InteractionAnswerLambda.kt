/*
 * Handles an answer string for a story interaction. It drops answers when the holder has no
 * current playable or that playable is no longer the one this lambda was built for. Otherwise it
 * sends the answer to the stories view model on its IO scope.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class InteractionAnswerLambda(
    val holder: StoryItemViewHolder,
    val playable: BlazePlayableItem?,
    val model: InteractionModel,
) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(interactionResponse: String) {
        val playableInContainerDelegate =
            holder.currentPlayable ?: return

        if (playable?.id != playableInContainerDelegate.id) return

        // The listener must be a StoriesFragment. Any other listener makes this cast throw outside
        // the try block.
        with(holder.listener as StoriesFragment) {
            val interactionId = model.id
            val interactionType = model.type

            try {
                val viewModel = storiesViewModel
                viewModel.safeViewModelScopeIO {
                    viewModel.setInteractionResponse(interactionId, interactionType, interactionResponse)
                }
            } catch (e: Throwable) {
                BlazeSDK.getGlobalThrowableCatcher().invoke(e, null)
            }
        }
    }
}
