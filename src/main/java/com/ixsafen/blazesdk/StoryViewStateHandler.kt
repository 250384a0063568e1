package com.ixsafen.blazesdk

/**
 * Receives story view state transitions for a [StoriesViewer].
 */
internal class StoryViewStateHandler(private val owner: StoriesViewer) : (DiscontinuityReason?) -> Unit {
    /**
     * A null reason falls through to the else branch, so every reason, known or not, is accepted
     * without effect.
     */
    override fun invoke(reason: DiscontinuityReason?) {
        // None of the transitions currently trigger any work on the viewer.
        when (reason) {
            DiscontinuityReason.REASON_AUTO,
            DiscontinuityReason.REASON_SEEK -> Unit

            else -> Unit
        }
    }
}
