/*
 * Rebuilds a StoryPlayerItemLastUpdateTheme from a parcel, reading in a fixed order: font size,
 * color, a presence flag with an optional background color, then the text case name. Whatever
 * wrote the parcel must use this same order, or later fields are misread.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.theme.player.PlayerTextCase
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemLastUpdateTheme

class StoryPlayerItemLastUpdateThemeCreator : Parcelable.Creator<StoryPlayerItemLastUpdateTheme> {
    /**
     * For example, flag 0 leaves backgroundColor null and the next read is the text case string,
     * while flag 1 reads the following int as the color.
     */
    override fun createFromParcel(source: Parcel): StoryPlayerItemLastUpdateTheme =
        StoryPlayerItemLastUpdateTheme(
            fontSize = source.readFloat(),
            color = source.readInt(),
            // A zero flag marks a missing background color; otherwise the value follows.
            backgroundColor = if (source.readInt() == 0) null else source.readInt(),
            textCase = PlayerTextCase.valueOf(source.readString()!!)
        )

    override fun newArray(size: Int): Array<StoryPlayerItemLastUpdateTheme?> = arrayOfNulls(size)
}
