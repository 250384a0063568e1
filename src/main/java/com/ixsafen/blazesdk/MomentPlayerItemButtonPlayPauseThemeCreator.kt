/*
 * Rebuilds MomentPlayerItemButtonPlayPauseTheme objects from parcels, reading fields in the order
 * they were written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemButtonPlayPauseTheme

internal class MomentPlayerItemButtonPlayPauseThemeCreator : Parcelable.Creator<MomentPlayerItemButtonPlayPauseTheme> {
    /**
     * Three ints come first, then a boolean stored as an int where nonzero means true, then the
     * scale type by enum name, and finally a trailing boolean.
     */
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemButtonPlayPauseTheme =
        MomentPlayerItemButtonPlayPauseTheme(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            BlazeScaleType.valueOf(parcel.readString()!!),
            parcel.let {
                // A zero flag int means no image states were written, so the field becomes null.
                if (it.readInt() != 0) PlayerItemButtonImageStates.CREATOR.createFromParcel(it) else null
            },
            parcel.readInt() != 0,
        )

    override fun newArray(size: Int): Array<MomentPlayerItemButtonPlayPauseTheme?> = arrayOfNulls(size)
}
