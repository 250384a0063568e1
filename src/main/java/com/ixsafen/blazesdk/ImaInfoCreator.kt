/*
 * Rebuilds an ImaInfo by reading an ImaModel through ImaModel's own creator, and hands back arrays
 * filled with nulls.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class ImaInfoCreator : Parcelable.Creator<ImaInfo> {
    override fun createFromParcel(parcel: Parcel): ImaInfo {
        return ImaInfo(
            ImaModel.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<ImaInfo?> {
        return arrayOfNulls(size)
    }
}
