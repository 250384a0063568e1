/*
 * Requests user activity for the user id stored as JSON in preferences; a missing, empty or
 * unparsable value becomes an empty id, and a missing API client gives null.
 */
package com.ixsafen.blazesdk

import com.google.gson.Gson
import retrofit2.Response

object UserActivityFetch {
    suspend fun fetch(): Response<*>? {
        val blazeApi = AnalyticsState.blazeApi ?: return null
        val userId = try {
            val prefs = BlazeStorage.prefs
            val json = prefs?.getString("shared_preferences_blaze_user_id", "")
            val gson = Gson()
            gson.fromJson(json, String::class.java)
        } catch (ex: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(ex, null)
            null
        } ?: ""
        return blazeApi.getUserActivity(userId = userId)
    }
}
