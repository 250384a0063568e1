/*
 * A screen that lists YouTube feed videos and reports viewing to the tracker. onCreate obtains the
 * ViewModel, and onViewCreated starts observing its videos and then requests them. Each list it
 * receives is pushed into the YouTubeVideosView, whose collection is linked back to this fragment.
 * That link lets player launches return here: the started listener records videoPlaying and a
 * start stamp, and onActivityResult pairs them with an end stamp in one audio-visual broadcast.
 */
package com.cysanix.video.youtube.v2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.Screen
import com.cysanix.video.core.models.Video
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo
import com.cysanix.video.youtube.v2.viewmodels.YouTubeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class YouTubeVideosFragment : Fragment() {

    private lateinit var youTubeViewModel: YouTubeViewModel
    internal var videoPlaying: Video? = null
    internal var videoStartedDateStamp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the ViewModel exists before onViewCreated observes it and calls
        // getVideos.
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_youtube_videos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        youTubeViewModel.getVideos()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including when the user returns from the player.
        Tracker.trackingBroadcaster.sendBroadcast(BroadcastScreenView(Screen("Videos")))
    }

    private fun initViewModel() {
        val io = Schedulers.io()
        val ui = AndroidSchedulers.mainThread()
        youTubeViewModel = ICYouTube.getViewModel(this, io, ui)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates only arrive while the fragment's view exists,
        // which the view!! calls rely on.
        youTubeViewModel.videos.observe(viewLifecycleOwner, Observer<List<BelralinYouTubeVideo>> { videos ->
            if (videos != null) {
                // Assumes the view's collection is a YouTubeVideosCollection, and the casts throw
                // otherwise. The fragment and listener are reassigned each time a new list
                // arrives.
                view!!.findViewById<YouTubeVideosView>(R.id.youtube_view).setData(videos)
                (view!!.findViewById<YouTubeVideosView>(R.id.youtube_view).collection as YouTubeVideosCollection).fragment = this

                (view!!.findViewById<YouTubeVideosView>(R.id.youtube_view).collection as YouTubeVideosCollection).videoStartedListener = object : YouTubeVideosCollection.OnVideoStarted {
                    override fun videoStarted(video: Video) {
                        videoPlaying = video
                        // Stamped when the launch is requested, not when playback actually begins.
                        videoStartedDateStamp = getDateString(Date())
                    }
                }
            }
        })
    }

    internal fun getDateString(date: Date): String {
        // The pattern gives milliseconds and ends in a quoted literal Z.
        return date.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == YouTubeVideosCollection.YOUTUBE_ACTIVITY_REQUEST_CODE) {
            // Only reported when a launch was recorded. The broadcast carries the stored start
            // stamp, or an empty string if none was recorded, and the current time as the end.
            if (videoPlaying != null) {
                Tracker.trackingBroadcaster.sendBroadcast(BroadcastAudioVisual(videoPlaying!!.id, "YouTube", videoPlaying!!.title, "Video", 0, videoStartedDateStamp ?: "", getDateString(Date()), 0, 0))
            }
        }
    }

    companion object {

        fun newInstance(): YouTubeVideosFragment {
            return YouTubeVideosFragment()
        }
    }

}
