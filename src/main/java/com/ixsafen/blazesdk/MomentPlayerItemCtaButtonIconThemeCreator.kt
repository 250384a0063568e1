/*
 * Rebuilds a CTA button icon theme from a parcel. It reads in a fixed order that the writer must
 * match: a presence flag and then the icon resource, the positioning enum name, then a flag and
 * the tint colour. A zero flag yields null and skips the value, and a missing name throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaButtonIconPositioning
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemCtaButtonIconTheme

internal class MomentPlayerItemCtaButtonIconThemeCreator :
    Parcelable.Creator<MomentPlayerItemCtaButtonIconTheme> {
    // The Parcelable.Creator interface enforces implementing the 'createFromParcel' function.
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemCtaButtonIconTheme =
        MomentPlayerItemCtaButtonIconTheme(
            iconImgRes = if (parcel.readInt() != 0) parcel.readInt() else null,
            iconPositioning = MomentPlayerCtaButtonIconPositioning.valueOf(parcel.readString()!!),
            iconTintColor = if (parcel.readInt() != 0) parcel.readInt() else null,
        )

    // The Parcelable.Creator interface enforces implementing the 'newArray' function
    override fun newArray(size: Int): Array<MomentPlayerItemCtaButtonIconTheme?> {
        return arrayOfNulls(size)
    }
}
