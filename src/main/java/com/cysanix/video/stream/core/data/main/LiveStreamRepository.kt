/*
 * Builds live video and audio stream URLs from the partner id and the most recently stored live
 * coverage data. getLiveCoverage fetches coverage for a country code. Until liveCoverageData is
 * set, the id, Widevine URL and live URL properties return empty strings.
 */
package com.cysanix.video.stream.core.data.main

import com.cysanix.auth.ICAuth
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.isInitialised
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.models.StreamLiveCoverageData

import io.reactivex.Single

class LiveStreamRepository {

    /**
     * Evaluated once at construction, so initialising ICStreamSdk later does not change it.
     */
    val partnerId: String = if (ICStreamSdk.isInitialised()) ICStreamSdk.partnerId else ICStreamVideo.streamPartnerId

    /**
     * For partner id 123 this gives 12300.
     */
    private val subPartnerId: String = "${partnerId}00"

    val requiresLoginOnFreeVideos: Boolean = ICStreamVideo.requiresLoginOnFreeVideos

    var liveCoverageData: StreamLiveCoverageData? = null

    val wideVineUrl: String
        get() = liveCoverageData?.wideVineURL ?: ""

    val videoId: String
        get() = liveCoverageData?.video ?: ""

    val audioId: String
        get() = liveCoverageData?.audio ?: ""

    val liveVideoStreamUrl: String
        get() {
            return liveCoverageData?.let {
                // A non-null Widevine URL selects the DASH manifest (.mpd). Otherwise the HLS
                // manifest (.m3u8) is used. Both are keyed by the coverage's video entry id.
                if (it.wideVineURL != null) {
                    "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${it.video}/format/mpegdash/protocol/https/a.mpd"
                } else {
                    "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${it.video}/format/applehttp/protocol/https/a.m3u8"
                }
            } ?: ""
        }

    val liveAudioStreamUrl: String
        get() {
            return liveCoverageData?.let {
                "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${it.audio}/format/applehttp/protocol/https/a.m3u8"
            } ?: ""
        }

    fun getToken(): Single<String> {
        return ICAuth.getToken()
    }

    fun getLiveCoverage(countryCode: String): Single<StreamLiveCoverageData> {
        return ICStreamVideo.videoService.getLiveCoverageDetails(
            partnerId = ICStreamVideo.optaId,
            countryCode = countryCode
        )
            .map {
                // A response with no data maps to an empty StreamLiveCoverageData rather than an
                // error.
                it.data ?: StreamLiveCoverageData()
            }
    }

    /**
     * Always builds an HLS manifest URL, independent of liveCoverageData.
     */
    fun getVideoStreamUrl(videoId: String): String {
        return "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${videoId}/format/applehttp/protocol/https/a.m3u8"
    }

}
