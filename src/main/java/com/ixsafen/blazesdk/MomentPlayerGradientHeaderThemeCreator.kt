/*
 * Restores a MomentPlayerGradientHeaderTheme from a Parcel as one boolean followed by two ints.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerGradientHeaderTheme

class MomentPlayerGradientHeaderThemeCreator : Parcelable.Creator<MomentPlayerGradientHeaderTheme> {
    /**
     * The first int becomes the boolean, where any non-zero value is true. The next two ints fill
     * the remaining constructor arguments in order.
     */
    override fun createFromParcel(source: Parcel): MomentPlayerGradientHeaderTheme = MomentPlayerGradientHeaderTheme(source.readInt() != 0, source.readInt() , source.readInt() )
    override fun newArray(size: Int): Array<MomentPlayerGradientHeaderTheme?> = arrayOfNulls(size)
}
