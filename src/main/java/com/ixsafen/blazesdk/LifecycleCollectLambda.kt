/*
 * Collects the play button state only while the fragment is at least RESUMED, and starts again
 * each time it resumes. True sets visibility 4 (INVISIBLE) and false sets 0 (VISIBLE).
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun MomentsFragment.collectPlayButtonState(playButtonState: PlayerPlayButtonState) {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        playButtonState.collect {
            val binding = binding ?: return@collect
            val i = if (it) 4 else 0
            val play_button = binding.playerWidget.play_button
            if (play_button != null) {
                play_button.visibility = i
            }
        }
    }
}
