/*
 * Fetches one page of a feed, supplying the fixed user, key and target strings on each call.
 */
package org.fensatro.app.data

import com.cysanix.video.stream.core.models.CloudMatrixFeedResponse

import io.reactivex.Single

import javax.inject.Inject

class CloudMatrixRepository @Inject constructor(private val cloudMatrixService: CloudMatrixService) {

    /**
     * Feed id and paging values go to the service unchanged; the returned Single makes no request
     * until it is subscribed.
     */
    fun getFeed(feedId: String, page: Int, pageSize: Int): Single<CloudMatrixFeedResponse> {
        return cloudMatrixService.getFeed(
            apiUser = "YOUR_API_USER",
            apiKey = "YOUR_API_KEY",
            apiTarget = "YOUR_API_TARGET",
            feedId = feedId,
            pageSize = pageSize,
            page = page
        )
    }
}
