/*
 * Requests For You moments with the API key and user id, and returns null until the API client
 * exists.
 */
package com.ixsafen.blazesdk

import retrofit2.Response

object ForYouMomentsFetch {
    suspend fun fetch(): Response<*>? {
        val blazeApi = AnalyticsState.blazeApi ?: return null
        val s = BlazeSDK.apiKey
        val userId = UserIdProvider.userId ?: ""
        return blazeApi.getForYouMoments(
            apiKey = s,
            userId = userId,
        )
    }
}
