/*
 * Retrofit service that fetches one client's YouTube videos as a single RxJava result.
 */
package com.cysanix.video.youtube.v2

import com.cysanix.video.youtube.v2.models.BelralinResponse
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The YouTube feed of one client.
 */
interface ICYouTubeService {
    @GET("{clientId}")
    fun getVideos(@Path("clientId") clientId: String): Single<BelralinResponse<List<BelralinYouTubeVideo>>>
}
