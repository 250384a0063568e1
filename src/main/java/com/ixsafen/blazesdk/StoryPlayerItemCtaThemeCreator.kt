/*
 * Rebuilds StoryPlayerItemCtaTheme objects from a Parcel, reading fields in the order they were
 * written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.PlayerCtaPositioning
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemCtaTheme

class StoryPlayerItemCtaThemeCreator : Parcelable.Creator<StoryPlayerItemCtaTheme> {
    /**
     * Reads two floats, then a presence flag. A flag of 0 gives null and reads no int; any other
     * flag reads the next int. The last field is an enum name, and a null or unknown name throws.
     */
    override fun createFromParcel(parcel: Parcel): StoryPlayerItemCtaTheme =
        StoryPlayerItemCtaTheme(
            parcel.readFloat(),
            parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            PlayerCtaPositioning.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<StoryPlayerItemCtaTheme?> {
        return arrayOfNulls(size)
    }
}
