package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.ima.exo_player.ImaPresenterActivity
import com.google.ads.interactivemedia.v3.api.AdEvent

internal class ImaAdEventListener(private val activity: ImaPresenterActivity) : (AdEvent) -> Unit {
    override fun invoke(adEvent: AdEvent) {
        // When every ad has played the presenter closes, back to the player that opened it.
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> activity.viewModel.handlePlayerSoundState()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> activity.finish()
            else -> Unit
        }
    }
}
