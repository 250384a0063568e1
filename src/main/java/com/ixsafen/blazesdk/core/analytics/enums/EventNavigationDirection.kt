/*
 * Directions recorded for navigation events, with close alongside forward and backward. Each is
 * serialized and stored as the same lowercase string.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EventNavigationDirection(val value: String) : Parcelable {
    @SerializedName("backward") BACKWARD("backward"),
    @SerializedName("close") CLOSE("close"),
    @SerializedName("forward") FORWARD("forward");
}
