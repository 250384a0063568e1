/*
 * Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil (the jar is served by no
 * registry): the service counts as available when an installed app handles the player intent.
 */
package com.google.android.youtube.player

import android.content.Context
import android.content.Intent

object YouTubeApiServiceUtil {
    @JvmStatic
    fun isYouTubeApiServiceAvailable(context: Context): YouTubeInitializationResult {
        val handlers = context.packageManager.queryIntentActivities(Intent(YouTubeStandalonePlayer.ACTION_PLAY), 0)
        return if (handlers.isEmpty()) YouTubeInitializationResult.SERVICE_MISSING else YouTubeInitializationResult.SUCCESS
    }
}
