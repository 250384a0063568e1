/*
 * Bundles the tags library's settings: application, client id, credentials, an auth-token
 * supplier, and a server URL that defaults to the stage or production host based on isStaging
 * unless baseUrl is given.
 */
package com.cysanix.notification.tags.core

import android.app.Application

const val DEFAULT_PROD_BASE_URL = "https://device-tags.tagservice.example"
const val DEFAULT_STAGE_BASE_URL = "https://device-tags-stage.tagservice.example"

data class NotificationTagsConfig(
    val application: Application,
    val isStaging: Boolean,
    val baseUrl: String = if (isStaging) DEFAULT_STAGE_BASE_URL else DEFAULT_PROD_BASE_URL,
    val clientId: String,
    val credentials: NotificationTagsCredentials,
    val authTokenHandler: suspend () -> String
)
