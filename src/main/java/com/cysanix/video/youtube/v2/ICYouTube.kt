/*
 * Process-wide entry point for the YouTube feature. init must run first: it builds the repository
 * over the feed service with the client id and stores the Google API key. Both are lateinit and
 * read by getViewModel, initalizeThumbnailView and YouTubeVideosCollection's player launch.
 */
package com.cysanix.video.youtube.v2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.youtube.player.YouTubeThumbnailView
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.youtube.v2.viewmodels.YouTubeViewModel
import com.cysanix.video.youtube.v2.viewmodels.YouTubeViewModelFactory
import io.reactivex.Scheduler

object ICYouTube {
    lateinit var youTubeRepository: YouTubeRepository
    internal lateinit var googleApiKey: String

    fun init(clientId: String, googleApiKey: String) {
        youTubeRepository = YouTubeRepository(
                ICNetwork.getService("https://feeds.videofeeds.example/provider/youtube/",
                        ICYouTubeService::class.java),
                clientId)
        this.googleApiKey = googleApiKey
    }

    fun getViewModel(fragment: Fragment,
                     io: Scheduler, ui: Scheduler) : YouTubeViewModel {
        // The ViewModel is scoped to the fragment. The factory, and so the passed schedulers, only
        // take effect when no YouTubeViewModel is stored for that fragment yet.
        return ViewModelProviders.of(fragment,
                YouTubeViewModelFactory(ICYouTube.youTubeRepository,
                        io, ui)).get(YouTubeViewModel::class.java)
    }

    fun initalizeThumbnailView(view: YouTubeThumbnailView, listener: YouTubeThumbnailView.OnInitializedListener) {
        view.initialize(googleApiKey, listener)
    }

    fun getVideosFragment() : YouTubeVideosFragment {
        return YouTubeVideosFragment.newInstance()
    }
}
