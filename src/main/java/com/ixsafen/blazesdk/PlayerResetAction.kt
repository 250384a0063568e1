/*
 * Resets the stories view model's player state by posting a null playable and setting playback
 * inactive.
 */
package com.ixsafen.blazesdk

internal class PlayerResetAction(private val fragment: StoriesFragment) : (Boolean) -> Unit {

    override fun invoke(resetRepeat: Boolean) {
        with(fragment.getStoriesViewModel()) {
            playableLiveData.postValue(null)
            setPlaybackActive(false)
        }
    }
}
