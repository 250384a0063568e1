/*
 * Gson reads JSON key "stats" into showVideo and "status" into showUsername.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

class StreamDrmResponse(
    @SerializedName("stats") val showVideo: Boolean,
    @SerializedName("status") val showUsername: Boolean
)
