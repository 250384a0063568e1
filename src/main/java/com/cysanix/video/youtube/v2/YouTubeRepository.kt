/*
 * A thin wrapper over the feed service that supplies the stored clientId on each getVideos call
 * and returns the service's Single unchanged.
 */
package com.cysanix.video.youtube.v2

import com.cysanix.video.youtube.v2.models.BelralinResponse
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo
import io.reactivex.Single

class YouTubeRepository(private val service: ICYouTubeService,
                        val clientId: String) {

    fun getVideos() : Single<BelralinResponse<List<BelralinYouTubeVideo>>> = service.getVideos(clientId)
}
