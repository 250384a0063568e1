package com.ixsafen.blazesdk

import com.google.gson.Gson

import java.util.UUID

internal object UserIdProvider {
    var userId: String? = ""

    /**
     * Load a user ID if a user ID already exists in the Shared Preferences store.
     * Otherwise, generate a new random UUID to be used as the user ID
     * and store the generated ID in the Shared Preferences store.
     */
    fun loadOrCreateUserId() {
        // The stored value is JSON-encoded, so Gson decodes it. If reading fails, userId becomes
        // null.
        userId = try {
            Gson().fromJson(
                BlazeStorage.prefs?.getString(
                    "shared_preferences_generated_user_id",
                    ""
                ), String::class.java
            )
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            null
        }

        // A missing preference, a decode failure or a blank value all lead to a new random UUID.
        if (userId.isNullOrBlank()) {
            userId = UUID.randomUUID().toString()
            try {
                // The new ID is JSON-encoded and written asynchronously. With no prefs store it
                // lasts only for this process.
                BlazeStorage.prefs?.edit()
                    ?.putString("shared_preferences_generated_user_id", Gson().toJson(userId) ?: "")
                    ?.apply()
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
            }
        }
    }
}
