/*
 * Top-level analytics categories written to event_category. Each SerializedName equals its value,
 * and the five names match prefixes used by many EventActionName constants.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EventCategoryType(val value: String) : Parcelable {
    @SerializedName("ad") AD("ad"),
    @SerializedName("interaction") INTERACTION("interaction"),
    @SerializedName("moment") MOMENT("moment"),
    @SerializedName("story") STORY("story"),
    @SerializedName("widget") WIDGET("widget");
}
