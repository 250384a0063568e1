/*
 * Rebuilds an exit button theme from a parcel by reading its fields in a fixed order, so whatever
 * writes the parcel must match that order exactly.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemButtonExitTheme

internal class MomentPlayerItemButtonExitThemeCreator : Parcelable.Creator<MomentPlayerItemButtonExitTheme> {
    /**
     * Booleans arrive as ints where nonzero means true, a zero flag leaves the image states null
     * without reading them, and the scale type name must be present.
     */
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemButtonExitTheme = MomentPlayerItemButtonExitTheme(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        BlazeScaleType.valueOf(parcel.readString()!!),
        parcel.readInt().takeIf { it != 0 }?.let { PlayerItemButtonImageStates.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<MomentPlayerItemButtonExitTheme?> = arrayOfNulls(size)
}
