/*
 * Reacts to an IMA ad error by logging it and finishing the presenter activity.
 */
package com.ixsafen.blazesdk

import android.util.Log
import com.ixsafen.blazesdk.features.ads.ima.exo_player.ImaPresenterActivity
import com.google.ads.interactivemedia.v3.api.AdErrorEvent

internal class ImaAdErrorListener(private val activity: ImaPresenterActivity) : (AdErrorEvent) -> Unit {
    override fun invoke(adErrorEvent: AdErrorEvent) {
        // The tag is the activity's simple class name plus "TAG"; a null message is logged as an
        // empty string.
        Log.e(
            this.activity.javaClass.simpleName + "TAG",
            adErrorEvent.error.message
                ?: ""
        )
        this.activity.finish()
    }
}
