package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

/** An IMA ad of a page: its ad tag URL. */
internal data class ImaModel(val tag: String?) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        internal val CREATOR: Parcelable.Creator<ImaModel> = ImaModelCreator()
    }
}
