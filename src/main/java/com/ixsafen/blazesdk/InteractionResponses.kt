package com.ixsafen.blazesdk

/**
 * Keeps the user's answer to a poll or quiz: stored as the interaction's status, so the interaction opens on
 * the answer the next time its item is loaded, and set on the moment or story page shown now.
 */
internal fun PlayerViewModel.setInteractionResponse(interactionId: String, interactionType: String, response: String) {
    InteractionDataCache.saveInteractionResponses(mapOf(interactionId to response))
    val type = currentPlayable?.type
    ((type as? MomentItem)?.moment?.interaction ?: (type as? StoryPageItem)?.page?.interaction)
        ?.takeIf { it.id == interactionId }
        ?.userAnswer = response
}
