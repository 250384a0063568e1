/*
 * A (Boolean) -> Unit callback that ignores its argument, clears the fragment's current playable
 * and calls forceResumePlayer(false).
 */
package com.ixsafen.blazesdk

internal class PlaybackStopHandler(
    val fragment: MomentsFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(fragment.playerViewModel) {
            playableLiveData.postValue(null)
            forceResumePlayer(false)
        }
    }
}
