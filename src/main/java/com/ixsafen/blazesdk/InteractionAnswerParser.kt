/*
 * Parses an interaction answer JSON, forwards any user response and caches any new init data; any
 * exception goes to the SDK's global throwable handler.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.interaction_units.models.InteractionAnswerResponse
import com.google.gson.Gson

internal class InteractionAnswerParser(
    private val interactionHandler: InteractionWebView,
    private val responseJson: String,
    private val onUserResponse: (String) -> Unit
) {
    fun parse() {
        try {
            val gson = Gson()
            val response =
                gson.fromJson(responseJson, InteractionAnswerResponse::class.java)

            response.userResponse?.let(onUserResponse)

            // Save the new init data from the api call for this interaction, if any
            interactionHandler.interactionId?.let { id ->
                response.newInitData?.let {
                    // Needs both an interaction id and new init data; a later answer overwrites
                    // the cached entry for that id.
                    InteractionDataCache.initData[id] = it
                }
            }
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
