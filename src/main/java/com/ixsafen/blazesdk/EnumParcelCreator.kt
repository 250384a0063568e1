/*
 * Reads an ErrorCategory back from a parcel as its constant name and resolves it with valueOf;
 * newArray returns an array of nulls.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class EnumParcelCreator : Parcelable.Creator<ErrorCategory> {
    override fun createFromParcel(parcel: Parcel): ErrorCategory {
        return ErrorCategory.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ErrorCategory?> {
        return arrayOfNulls(size)
    }
}
