/*
 * Thumbnail shapes reported in analytics: circle, rectangle or custom. SerializedName and value
 * are the same lowercase string.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ThumbnailType(val value: String) : Parcelable {
    @SerializedName("circle") CIRCLE("circle"),
    @SerializedName("rectangle") RECTANGLE("rectangle"),
    @SerializedName("custom") Custom("custom");
}
