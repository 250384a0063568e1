/*
 * Rebuilds a gradient theme from a parcel by reading three ints in order, where a nonzero first
 * int means true; the writer must write them in that order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerGradientTheme

class StoryPlayerGradientThemeCreator : Parcelable.Creator<StoryPlayerGradientTheme> {
    override fun createFromParcel(parcel: Parcel): StoryPlayerGradientTheme =
        StoryPlayerGradientTheme( parcel.readInt()!= 0,parcel.readInt(), parcel.readInt())

    override fun newArray(size: Int): Array<StoryPlayerGradientTheme?> = arrayOfNulls(size)
}
