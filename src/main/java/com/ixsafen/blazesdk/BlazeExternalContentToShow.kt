/*
 * Carries two mutable show flags and a content value across a Parcel.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal data class BlazeExternalContentToShow(
    var didShow: Boolean,
    var shouldShow: Boolean,
    val content: PersistableState
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag goes in as one int, 1 or 0, and reading must follow this same order.
        parcel.writeInt(if (didShow) 1 else 0)
        parcel.writeInt(if (shouldShow) 1 else 0)
        parcel.writeParcelable(content, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeExternalContentToShow> = BooleanPairParcelCreator()
    }
}
