/*
 * Whether a playback action came from a press or a release. Gson emits the SerializedName.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PlaybackActionMethod(val value: String) : Parcelable {
    @SerializedName("press") PRESS("press"),
    @SerializedName("release") RELEASE("release");
}
