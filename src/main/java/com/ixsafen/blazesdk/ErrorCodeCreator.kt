/*
 * Rebuilds ErrorCode values from a parcel by enum constant name; a null or unknown name throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class ErrorCodeCreator : Parcelable.Creator<ErrorCode> {
    override fun createFromParcel(parcel: Parcel): ErrorCode = ErrorCode.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<ErrorCode?> = arrayOfNulls(size)
}
