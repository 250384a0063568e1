/*
 * Reads a BlazeWidgetGradient from a parcel as an int flag, two ints and an enum constant's name,
 * in that order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient

internal class BlazeWidgetGradientCreator : Parcelable.Creator<BlazeWidgetGradient> {
    override fun createFromParcel(parcel: Parcel): BlazeWidgetGradient {
        // Arguments are read left to right, so their order is the parcel layout; any nonzero first
        // int gives true.
        return BlazeWidgetGradient(parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), enumValueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<BlazeWidgetGradient?> {
        return arrayOfNulls(size) // Returns an array of nullable BlazeWidgetGradient objects
    }
}
