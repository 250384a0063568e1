/*
 * Parcelable wrapper for an ImaModel that writes just the model's tag, and leaves reading back to
 * ImaInfoCreator.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal data class ImaInfo(val imaModel: ImaModel) : PersistableState, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the tag goes into the parcel, so other ImaModel data is lost.
        out.writeString(imaModel.tag)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Ima(imaModel=$imaModel)"

    companion object {
        @JvmField
        internal val CREATOR: Parcelable.Creator<ImaInfo> = ImaInfoCreator()
    }
}
