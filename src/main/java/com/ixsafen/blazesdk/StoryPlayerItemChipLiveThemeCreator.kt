/*
 * Rebuilds a StoryPlayerItemChipLiveTheme from a Parcel. It reads padding, text and two drawable
 * ints in that order, which must match how the theme was written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipLiveTheme

/**
 * @suppress
 */
internal class StoryPlayerItemChipLiveThemeCreator : Parcelable.Creator<StoryPlayerItemChipLiveTheme> {
    override fun createFromParcel(parcel: Parcel): StoryPlayerItemChipLiveTheme {
        return StoryPlayerItemChipLiveTheme(
            padding = Padding.CREATOR.createFromParcel(parcel),
            text = parcel.readString(),
            startDrawable = parcel.readInt(),
            endDrawable = parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<StoryPlayerItemChipLiveTheme?> {
        return arrayOfNulls(size)
    }
}
