package com.ixsafen.blazesdk.core.user_activity.models.responses

import com.google.gson.annotations.SerializedName

/** What the backend knows the user viewed, liked and answered. */
internal data class UserActivity(
    @SerializedName("viewedStoryPages") val viewedStoryPages: List<String>,
    @SerializedName("viewedMoments") val viewedMoments: List<String>,
    @SerializedName("likedMoments") val likedMoments: List<String>,
    @SerializedName("interactionResponses") val interactionResponses: Map<String, String>,
)
