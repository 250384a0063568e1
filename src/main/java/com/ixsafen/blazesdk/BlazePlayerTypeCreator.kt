/*
 * Rebuilds a BlazePlayerType from a parcel that holds just the constant's name, and supplies empty
 * arrays for parcel arrays.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

internal class BlazePlayerTypeCreator : Parcelable.Creator<BlazePlayerType> {
    override fun createFromParcel(parcel: Parcel): BlazePlayerType {
        // A null string fails at !!, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        return BlazePlayerType.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BlazePlayerType?> {
        return arrayOfNulls(size) // Returns an array of nullable BlazePlayerType objects
    }
}
