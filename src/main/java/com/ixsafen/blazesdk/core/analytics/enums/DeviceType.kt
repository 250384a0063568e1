/*
 * Device form factors for analytics. Gson emits the SerializedName, which is identical to value.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DeviceType(val value: String) : Parcelable {
    @SerializedName("phone") PHONE("phone"),
    @SerializedName("tablet") TABLET("tablet");
}
