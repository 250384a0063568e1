/*
 * Rebuilds a StoryPlayerItemButtonExitTheme from a Parcel by reading values in the exact order the
 * writer put them: three ints, a boolean stored as an int, a BlazeScaleType name, an optional
 * image-states block and a final boolean.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonExitTheme

class StoryPlayerItemButtonExitThemeCreator : Parcelable.Creator<StoryPlayerItemButtonExitTheme> {

    override fun createFromParcel(parcel: Parcel): StoryPlayerItemButtonExitTheme {
        // A 0 flag means there are no image states; a null or unknown scale name throws.
        val theme = StoryPlayerItemButtonExitTheme(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            BlazeScaleType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else PlayerItemButtonImageStates.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )
        return theme
    }

    override fun newArray(size: Int): Array<StoryPlayerItemButtonExitTheme?> {
        return arrayOfNulls(size)
    }
}
