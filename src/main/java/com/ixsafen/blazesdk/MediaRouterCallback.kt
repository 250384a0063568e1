package com.ixsafen.blazesdk

import android.media.MediaRouter

/** Registered by the player activities on the user routes while they run. */
internal class MediaRouterCallback : MediaRouter.SimpleCallback()
