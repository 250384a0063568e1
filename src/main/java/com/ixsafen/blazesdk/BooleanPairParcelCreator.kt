/*
 * Rebuilds BlazeExternalContentToShow from a Parcel by reading two ints as booleans, where any
 * nonzero value is true, followed by a parcelable read with the class's own class loader.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class BooleanPairParcelCreator :
    Parcelable.Creator<BlazeExternalContentToShow> {
    override fun createFromParcel(parcel: Parcel): BlazeExternalContentToShow =
        BlazeExternalContentToShow(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(BlazeExternalContentToShow::class.java.classLoader)
        )

    override fun newArray(size: Int): Array<BlazeExternalContentToShow?> = arrayOfNulls(size)
}
