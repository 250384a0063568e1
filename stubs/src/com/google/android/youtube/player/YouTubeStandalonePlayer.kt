/*
 * Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer (the jar is served by no
 * registry): builds the intent that opens one video in an installed player app.
 */
package com.google.android.youtube.player

import android.app.Activity
import android.content.Intent

object YouTubeStandalonePlayer {
    const val ACTION_PLAY = "com.google.android.youtube.player.action.PLAY_VIDEO"
    const val EXTRA_DEVELOPER_KEY = "developer_key"
    const val EXTRA_VIDEO_ID = "video_id"
    const val EXTRA_START_TIME_MILLIS = "start_time_millis"
    const val EXTRA_AUTOPLAY = "autoplay"
    const val EXTRA_LIGHTBOX_MODE = "lightbox_mode"

    @JvmStatic
    fun createVideoIntent(
        activity: Activity?,
        developerKey: String,
        videoId: String,
        timeMillis: Int,
        autoplay: Boolean,
        lightboxMode: Boolean
    ): Intent = Intent(ACTION_PLAY)
        .putExtra(EXTRA_DEVELOPER_KEY, developerKey)
        .putExtra(EXTRA_VIDEO_ID, videoId)
        .putExtra(EXTRA_START_TIME_MILLIS, timeMillis)
        .putExtra(EXTRA_AUTOPLAY, autoplay)
        .putExtra(EXTRA_LIGHTBOX_MODE, lightboxMode)
}
