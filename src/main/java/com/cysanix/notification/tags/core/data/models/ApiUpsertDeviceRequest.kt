/*
 * Request body describing a device, its associated ids and tags for an upsert; platform defaults
 * to ANDROID and every other field may be null.
 */
package com.cysanix.notification.tags.core.data.models

data class ApiUpsertDeviceRequest(
    val deviceId: String?,
    val platform: String = "ANDROID",
    val appVersion: String?,
    val osVersion: String?,
    val sessionCount: Int?,
    val duration: Int?,
    val language: String?,
    val location: List<Double>?,
    val lastSession: String?,
    val associatedIds: List<AssociatedId>?,
    val tags: List<DeviceTag>?,
)
