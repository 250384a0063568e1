/*
 * Rebuilds a StoryPlayerItemChipsTheme from a Parcel by reading the live chip theme and then the
 * ad chip theme through their own creators.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipAdTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipLiveTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipsTheme

// StoryPlayerItemChipsTheme Creator
class StoryPlayerItemChipsThemeCreator : Parcelable.Creator<StoryPlayerItemChipsTheme> {
    override fun createFromParcel(parcel: Parcel): StoryPlayerItemChipsTheme {
        // Both parts are read in place with no null flag. The parcel must therefore hold the live
        // theme's data directly followed by the ad theme's data.
        return StoryPlayerItemChipsTheme(
            liveChipTheme = StoryPlayerItemChipLiveTheme.CREATOR.createFromParcel(parcel),
            adChipTheme = StoryPlayerItemChipAdTheme.CREATOR.createFromParcel(parcel)
        )
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int) = arrayOfNulls<StoryPlayerItemChipsTheme>(size)
}
