/*
 * Posts one user-activity request. It returns null, without a network call, while AnalyticsState
 * has no userActivityApi.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.user_activity.models.requests.UserActivityRequest

import retrofit2.Response

internal class PostUserActivityCoroutine(
    private val request: UserActivityRequest
) {

    suspend operator fun invoke(): Response<Unit?>? {
        return AnalyticsState.userActivityApi?.let {
            it.postUserActivity(
                request = request
            )
        }
    }
}
