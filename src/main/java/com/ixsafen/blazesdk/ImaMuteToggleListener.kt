package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.ima.exo_player.ImaPresenterActivity

internal class ImaMuteToggleListener(private val activity: ImaPresenterActivity) :
    ((Boolean) -> Unit) {

    // The player volume follows the device volume level; the passed flag is not used.
    override fun invoke(isMute: Boolean) {
        val isDeviceMuted = DeviceUtils.getVolumeLevel(activity) == 0
        // Any nonzero device level gives full volume (1f); only level 0 mutes.
        activity.getViewModel().player?.volume = if (isDeviceMuted) 0f else 1f
    }
}

/** The activity's view model, as its mute listener reads it. */
internal fun ImaPresenterActivity.getViewModel(): AdsPlayerViewModel = viewModel
