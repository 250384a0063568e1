package com.ixsafen.blazesdk

internal class MarkMomentViewedLambda(
    private val viewModel: MomentsViewModel
) {
    suspend operator fun invoke() {
        viewModel.currentPlayable?.let { playable ->
            playable.isRead = true
            val payload = playable.type
            // Only moment payloads update the cache. Other types are only flagged read.
            if (payload is MomentItem) {
                viewModel.entryCache.markEntryViewed(payload.moment.id, false)
            }
        }
    }
}
