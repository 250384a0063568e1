/*
 * Flags the current playable as read and records it as viewed in the entry cache when it is a
 * moment.
 */
package com.ixsafen.blazesdk

internal class MarkMomentViewedLambda(
    private val viewModel: MomentsViewModel
) {
    suspend operator fun invoke() {
        // Does nothing when no playable is current.
        viewModel.currentPlayable?.let { playable ->
            val payload = playable.type
            // Only moments are flagged read and stored as viewed.
            if (payload is MomentItem) {
                payload.moment.isRead = true
                viewModel.entryCache.markEntryViewed(payload.moment.id, false)
            }
        }
    }
}
