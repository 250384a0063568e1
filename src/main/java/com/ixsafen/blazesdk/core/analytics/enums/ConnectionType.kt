/*
 * Network connection kinds reported in analytics. Each constant serializes to the same lowercase
 * string it stores in value.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ConnectionType(val value: String) : Parcelable {
    @SerializedName("cellular") CELLULAR("cellular"),
    @SerializedName("wireless") WIRELESS("wireless"),
    @SerializedName("wired") WIRED("wired");
}
