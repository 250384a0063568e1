/*
 * Serializable response holding a status string and a profile that defaults to null when omitted.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    var status: String,
    var data: UserProfileNetworkModel? = null
)
