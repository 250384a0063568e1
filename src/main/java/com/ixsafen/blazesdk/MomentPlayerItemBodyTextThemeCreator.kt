/*
 * Rebuilds a MomentPlayerItemBodyTextTheme from a parcel, reading fields in a fixed order that the
 * writing side must match.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.moments.theme.player.BodyContentSourceType
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemBodyTextTheme

class MomentPlayerItemBodyTextThemeCreator: Parcelable.Creator<MomentPlayerItemBodyTextTheme> {
    /**
     * bodyTextColor is an int flag followed by a value: flag 0 gives null and reads no second int.
     * A null or unknown source name throws.
     */
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemBodyTextTheme = MomentPlayerItemBodyTextTheme(
        lineSpacingMultiplier = parcel.readFloat(),
        bodyTextSizesSp = parcel.readInt(),
        bodyTextColor = if (parcel.readInt() == 0) null else parcel.readInt(),
        bodyContentSourceType = BodyContentSourceType.valueOf(parcel.readString()!!),
        showCategoryTabs = parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<MomentPlayerItemBodyTextTheme?> = arrayOfNulls(size)
}
