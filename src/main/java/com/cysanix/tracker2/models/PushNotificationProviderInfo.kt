/*
 * Immutable holder of two strings, userId and provider, with value-based equality from the data
 * class.
 */
package com.cysanix.tracker2.models

data class PushNotificationProviderInfo(
    val userId: String,
    val provider: String
)
