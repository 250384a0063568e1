/*
 * Base for binding activities that reports volume key releases and closes itself on player events.
 * onCreate registers a media router callback and starts collecting player events. It finishes the
 * activity whenever a subclass's handleItem accepts an event. onDestroy removes the same callback
 * instance.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.media.MediaRouter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

internal abstract class BindingVolumeKeyActivity<VB : ViewBinding>(bindingInflater: (LayoutInflater) -> VB) :
    BindingActivity<VB>(bindingInflater) {

    /**
     * Gets true when the volume read right after a volume key release is zero. When it is null,
     * the keys are still consumed but nobody is told.
     */
    var volumeKeyListener: ((Boolean) -> Unit)? = null

    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    private val mediaRouterCallback = MediaRouterCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val mediaRouter: MediaRouter? =
                getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter
            mediaRouter?.addCallback(
                MediaRouter.ROUTE_TYPE_USER,
                mediaRouterCallback,
                2
            )
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            blazePlayerDelegate.playerEvents.collect { event -> if (handleItem(event)) finish() }
        }
    }

    override fun onDestroy() {
        try {
            (getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter)
                ?.removeCallback(mediaRouterCallback)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        super.onDestroy()
    }

    // Volume keys report whether the device volume is now muted
    final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return try {
            when (keyCode) {
                // Both keys return true, so the superclass never sees these key releases.
                KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP -> {
                    volumeKeyListener?.invoke(DeviceUtils.getVolume(this) == 0)
                    true
                }

                else -> super.onKeyUp(keyCode, event)
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            // If anything throws, the key release is reported as not handled.
            false
        }
    }

    /**
     * Returning true makes the collector in onCreate finish the activity.
     */
    abstract fun handleItem(playerDismissType: PlayerDismissType): Boolean
}
