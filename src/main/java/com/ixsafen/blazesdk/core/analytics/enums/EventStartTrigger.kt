/*
 * What started viewing, as recorded on start events: an entry point, a widget, or widget autoplay.
 * Each is serialized under the same string as its value.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EventStartTrigger(val value: String) : Parcelable {
    @SerializedName("entrypoint") ENTRYPOINT("entrypoint"),
    @SerializedName("widget") WIDGET("widget"),
    @SerializedName("widget_auto_play") WIDGET_AUTO_PLAY("widget_auto_play");
}
