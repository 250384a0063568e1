/*
 * Rebuilds a MomentPlayerItemButtonLikeTheme from a parcel in the exact order it was written.
 * Booleans are read as ints, where any non-zero value is true.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemButtonLikeTheme

internal class MomentPlayerItemButtonLikeThemeCreator : Parcelable.Creator<MomentPlayerItemButtonLikeTheme> {
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemButtonLikeTheme {
        return MomentPlayerItemButtonLikeTheme(
            iconTintColor = parcel.readInt(),
            rightMargin = parcel.readInt(),
            leftMargin = parcel.readInt(),
            showBadge = parcel.readInt() != 0,
            scaleType = BlazeScaleType.valueOf(parcel.readString()!!),
            imageStates = if (parcel.readInt() == 0) null else PlayerItemButtonImageStates.CREATOR.createFromParcel(parcel),
            visible = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MomentPlayerItemButtonLikeTheme?> {
        return arrayOfNulls(size)
    }
}
