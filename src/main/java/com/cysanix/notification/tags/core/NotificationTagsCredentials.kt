/*
 * Holds the API key, realm and app name; the app name defaults to "android".
 */
package com.cysanix.notification.tags.core

data class NotificationTagsCredentials(
    val apiKey: String,
    val realm: String,
    val app: String = "android"
)
