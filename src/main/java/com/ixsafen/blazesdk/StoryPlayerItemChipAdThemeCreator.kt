/*
 * Rebuilds a StoryPlayerItemChipAdTheme from a Parcel and supplies null-filled arrays for it.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipAdTheme

internal class StoryPlayerItemChipAdThemeCreator : Parcelable.Creator<StoryPlayerItemChipAdTheme?> {
    override fun createFromParcel(parcel: Parcel): StoryPlayerItemChipAdTheme {
        // Reads padding, then a nullable string, then two ints; this order must match the writing
        // side, or every later field is misread.
        return StoryPlayerItemChipAdTheme(
            Padding.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<StoryPlayerItemChipAdTheme?> {
        return arrayOfNulls(size)
    }
}
