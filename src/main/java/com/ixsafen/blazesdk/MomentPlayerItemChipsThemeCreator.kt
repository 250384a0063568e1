/*
 * Rebuilds a MomentPlayerItemChipsTheme from a Parcel by reading one MomentPlayerItemChipAdTheme
 * through that class's CREATOR, so the parcel must hold that ad theme's data at the read position.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemChipAdTheme
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemChipsTheme

class MomentPlayerItemChipsThemeCreator : Parcelable.Creator<MomentPlayerItemChipsTheme> {

    override fun createFromParcel(parcel: Parcel) =
        MomentPlayerItemChipsTheme(
            MomentPlayerItemChipAdTheme.CREATOR.createFromParcel(parcel)
        )

    override fun newArray(size: Int) =
        arrayOfNulls<MomentPlayerItemChipsTheme?>(size)
}
