/*
 * Immutable bundle of version name and code, application ID, build type and device ID.
 */
package com.cysanix.tracker2.models

data class TrackerConfig(
    val appVersionName: String,
    val appVersionCode: Int,
    val applicationId: String,
    val buildType: String,
    val deviceId: String
)
