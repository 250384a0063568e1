/*
 * Reads a MomentPlayerGradientFooterTheme from a parcel as an int flag, two ints and an enum
 * constant's name, in that order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerGradientFooterTheme

class MomentPlayerGradientFooterThemeCreator() : Parcelable.Creator<MomentPlayerGradientFooterTheme> {
    override fun createFromParcel(parcel: Parcel): MomentPlayerGradientFooterTheme {
        // A nonzero first int means true; a null or unknown enum name throws.
        return MomentPlayerGradientFooterTheme(parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), enumValueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<MomentPlayerGradientFooterTheme?> {
        return arrayOfNulls(size) // Returns an array of nullable `MomentPlayerGradientFooterTheme` objects
    }
}
