/*
 * Requests the app configuration using the SDK API key; returns null while no configuration API is
 * available.
 */
package com.ixsafen.blazesdk

import retrofit2.Response

internal class AppConfigFetcher() {

    /**
     * Fetch app config from the server
     */
    suspend fun fetchAppConfig(): Response<*>? {
        val blazeApi = BlazeApiProvider.appConfigurationApi ?: return null
        return blazeApi.getAppConfiguration(apiKey = BlazeSDK.apiKey)
    }
}
