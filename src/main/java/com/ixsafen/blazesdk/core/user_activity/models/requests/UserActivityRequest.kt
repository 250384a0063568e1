package com.ixsafen.blazesdk.core.user_activity.models.requests

import com.google.gson.annotations.SerializedName

/** Pages and moments the user viewed since the last sync. */
internal data class UserActivityRequest(
    @SerializedName("momentIds") val momentIds: List<String>,
    @SerializedName("pageIds") val pageIds: List<String>,
)
