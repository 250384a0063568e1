/*
 * Creates StringPair values from parcels and null-filled arrays of them.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

class StringPairCreator : Parcelable.Creator<StringPair> {
    /**
     * Reads must follow the order the two strings were written.
     */
    override fun createFromParcel(parcel: Parcel): StringPair =
        StringPair(
            parcel.readString(),
            parcel.readString(),
        )

    override fun newArray(size: Int): Array<StringPair?> = arrayOfNulls(size)
}
