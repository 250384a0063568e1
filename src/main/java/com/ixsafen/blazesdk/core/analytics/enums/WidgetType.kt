/*
 * Widget layouts reported in analytics, row or grid, serialized as the same string as value.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WidgetType(val value: String) : Parcelable {
    @SerializedName("row") ROW("row"),
    @SerializedName("grid") GRID("grid");
}
