/*
 * Uploads stored analytics tracks as one batch. It reads them from the configured DAO, parses each
 * stored request string into a JSON object and sends the list through the analytics API. The sent
 * rows are deleted on success or on an unprocessable-entity failure, while other failures keep
 * them for a later call.
 */
package com.ixsafen.blazesdk

import com.google.gson.Gson
import com.google.gson.JsonObject

internal class AnalyticsTrackUploader {

    suspend fun upload() {
        val dao = AnalyticsConfig.analyticsTrackDao ?: return

        // Events are sent only once enough of them are stored
        if (dao.getCount() < AnalyticsConfig.minTracksToSend) return

        val tracks = dao.getAll(AnalyticsConfig.secondIntervalSeconds)
        val request = tracks.map { Gson().fromJson(it.request, JsonObject::class.java) }

        // The IDs are captured before the call, so only the rows read here are deleted and tracks
        // stored during the request stay.
        val idsToDelete = ArrayList(tracks.map { it.id })

        when (val result = ExceptionMapper.safeApiCall<Unit> {
            val service = AnalyticsState.analyticsApi
            return@safeApiCall service?.sendTrackEvents(BlazeSDK.apiKey, request)
        }) {
            is FailureResult -> {
                try {
                    if (result is UnprocessableEntityError) {
                        // Events the backend cannot process are dropped
                        AnalyticsConfig.analyticsTrackDao!!.deleteByIds(idsToDelete)
                    }
                } catch (t: Throwable) {
                    BlazeSDK.globalThrowableCatcher(t, null)
                }
            }

            is SuccessResult -> {
                try {
                    // Sent successfully, so the local copies are deleted
                    AnalyticsConfig.analyticsTrackDao!!.deleteByIds(idsToDelete)
                } catch (t: Throwable) {
                    BlazeSDK.globalThrowableCatcher(t, null)
                }
            }
        }
    }
}
