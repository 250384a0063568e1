package com.ixsafen.blazesdk

import android.media.MediaRouter

/**
 * Listens to the user route of the player activity; a volume change of the route is handed to
 * [onVolumeChanged] when one is given.
 */
internal class MediaRouterCallback(
    private val onVolumeChanged: ((Int) -> Unit)? = null,
) : MediaRouter.SimpleCallback() {
    override fun onRouteVolumeChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
        info?.let { onVolumeChanged?.invoke(it.volume) }
    }
}
