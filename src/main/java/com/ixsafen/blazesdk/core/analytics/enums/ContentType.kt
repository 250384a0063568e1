/*
 * Content kinds tagged on analytics events. The constant names mix casing, but each SerializedName
 * and value is the same lowercase string, so the JSON stays uniform.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ContentType(val value: String) : Parcelable {
    @SerializedName("story") STORY("story"),
    @SerializedName("moment") MOMENT("moment"),
    @SerializedName("video") Video("video"),
    @SerializedName("audio") Audio("audio"),
    @SerializedName("livevideo") LiveVideo("livevideo"),
    @SerializedName("liveaudio") LiveAudio("liveaudio");
}
