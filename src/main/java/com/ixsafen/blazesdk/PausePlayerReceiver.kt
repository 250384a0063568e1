/*
 * Pauses its player controller when an intent with the action force_pause_running_player arrives;
 * other actions and null intents are ignored.
 */
package com.ixsafen.blazesdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class PausePlayerReceiver(private val playerController: PlayerController<*>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent?.action == "force_pause_running_player") {
                playerController.pause()
            }
        } catch (t: Throwable) {
            // Throwables are passed to BlazeSDK.globalThrowableCatcher, so they do not escape
            // onReceive.
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
