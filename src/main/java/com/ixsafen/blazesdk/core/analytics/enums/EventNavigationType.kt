/*
 * Marks whether a navigation was automatic or manual. SerializedName and value share the same
 * string.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EventNavigationType(val value: String) : Parcelable {
    @SerializedName("automatic") AUTOMATIC("automatic"),
    @SerializedName("manual") MANUAL("manual");
}
