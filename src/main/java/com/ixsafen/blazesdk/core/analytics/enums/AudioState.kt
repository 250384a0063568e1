/*
 * Audio states for analytics. Gson writes the SerializedName string, and value repeats it for
 * direct use.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AudioState(val value: String) : Parcelable {
    @SerializedName("mute") MUTE("mute"),
    @SerializedName("unmute") UNMUTE("unmute");
}
