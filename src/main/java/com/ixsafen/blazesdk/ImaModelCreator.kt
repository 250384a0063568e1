/*
 * Restores an ImaModel from a parcel by reading a single string; new arrays start filled with
 * nulls.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class ImaModelCreator : Parcelable.Creator<ImaModel> {
    override fun createFromParcel(parcel: Parcel): ImaModel {
        return ImaModel(parcel.readString())
    }

    override fun newArray(size: Int): Array<ImaModel?> {
        return arrayOfNulls(size)
    }
}
