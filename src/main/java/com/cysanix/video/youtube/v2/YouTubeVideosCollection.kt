/*
 * Adapts an already loaded list of YouTube feed videos to the generic VideoCollection interface
 * and opens them in the standalone YouTube player. videos, fragment and videoStartedListener are
 * set from outside, and YouTubeVideosFragment wires the last two. Playback reports back through
 * the listener and through a request code that returns to onActivityResult.
 */
package com.cysanix.video.youtube.v2

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.belralin.icutils.utils.toDate
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo

class YouTubeVideosCollection(private val context: FragmentActivity): VideoCollection {
    var videos: List<BelralinYouTubeVideo> = emptyList()
    var videoStartedListener: OnVideoStarted? = null
    var fragment: YouTubeVideosFragment? = null

    companion object {
        /**
         * YouTubeVideosFragment.onActivityResult matches this request code to detect that the
         * player has closed.
         */
        const val YOUTUBE_ACTIVITY_REQUEST_CODE = 13081
    }

    override fun next(minPosition: Long, callback: Callback<in VideoCollectionResult>, feedId: String?) {
        // The whole list is one page, so only position 0 answers. Any other position returns
        // without calling the callback.
        if (minPosition == 0L) {
            // A missing imageUrl becomes an empty string.
            val videos = videos.map { video -> Video(id = video.videoId, title = video.title, description = video.description, date = video.published.toDate(), imageUrl = video.imageUrl ?: "") }
            val result = VideoCollectionResult(videos)
            callback.success(Result(result))
        }
    }

    override fun showVideoDetails(video: Video) {
        // Details open the player without autoplay, while playVideo below uses autoplay.
        playVideo(video, false)
    }

    override fun playVideo(video: Video) {
        playVideo(video, true)
    }

    private fun playVideo(video: Video, autoplay: Boolean) {
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context)
                == YouTubeInitializationResult.SUCCESS) {

            // The video starts at time 0, with lightbox mode off.
            val playerStartIntent = YouTubeStandalonePlayer.createVideoIntent(
                    (context as Activity?), ICYouTube.googleApiKey, video.id, 0, autoplay, false
            )

            // The listener is notified before the launch, so the fragment already holds the video
            // and start stamp when the result returns.
            videoStartedListener?.videoStarted(video)

            // Launching from the fragment routes the result to its onActivityResult. Otherwise
            // only the activity receives it.
            if (fragment != null) {
                context.startActivityFromFragment(fragment!!, playerStartIntent, YOUTUBE_ACTIVITY_REQUEST_CODE)
            } else {
                context.startActivityForResult(playerStartIntent, YOUTUBE_ACTIVITY_REQUEST_CODE)
            }
        } else {
            // When the YouTube service is unavailable, neither the listener call nor the launch
            // happens.
            Toast.makeText(context, context.getString(R.string.vid_yt2_could_not_play), Toast.LENGTH_LONG).show()
        }
    }

    override fun clear() {}

    interface OnVideoStarted {
        fun videoStarted(video: Video)
    }
}
