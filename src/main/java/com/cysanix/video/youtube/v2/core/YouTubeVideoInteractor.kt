/*
 * Opens a Video in the YouTube standalone player. showVideoDetails and playVideo both go through
 * the private playVideo and differ only in the autoplay flag. If the YouTube API service can't be
 * used on the device, no intent is started and a toast is shown instead.
 */
package com.cysanix.video.youtube.v2.core

import android.app.Activity
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.belralin.icutils.utils.showToast
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.core.models.Video
import com.cysanix.video.youtube.v2.ICYouTube
import com.cysanix.video.youtube.v2.R

class YouTubeVideoInteractor(private val activity: Activity) : VideoInteractor<Video> {

    override fun showVideoDetails(video: Video) {
        playVideo(video, autoplay = false)
    }

    override fun playVideo(video: Video) {
        playVideo(video, autoplay = true)
    }

    private fun playVideo(video: Video, autoplay: Boolean) {
        // Anything other than SUCCESS, such as a missing, disabled or outdated YouTube service,
        // leads to the toast branch.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity) == YouTubeInitializationResult.SUCCESS) {
            // The arguments are the API key, the video id, a start time of 0 ms, the autoplay
            // flag, and lightbox mode off, so the player opens full screen.
            val intent = YouTubeStandalonePlayer.createVideoIntent(
                activity,
                ICYouTube.googleApiKey,
                video.id,
                0,
                autoplay,
                false
            )
            activity.startActivity(intent)
        } else {
            activity.showToast(activity.getString(R.string.vid_yt2_could_not_play))
        }
    }
}
