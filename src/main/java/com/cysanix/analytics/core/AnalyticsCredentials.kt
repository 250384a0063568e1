package com.cysanix.analytics.core

/**
 * Credentials required to authenticate analytics requests to the CTR backend.
 *
 * Headers sent on every request:
 * - `X-API-KEY`: [apiKey]
 * - `X-REALM`: [realm]
 * - `X-APP-ID`: [app]
 *
 * @property apiKey The API key for the target realm.
 * @property realm The realm identifier.
 * @property app The app identifier. Defaults to `"android"`.
 */
data class AnalyticsCredentials(
    val apiKey: String,
    val realm: String,
    val app: String = "android"
)
