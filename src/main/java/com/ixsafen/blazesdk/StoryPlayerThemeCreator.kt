/*
 * Rebuilds a story player theme from a Parcel by reading its parts one after another: eight nested
 * themes through their own creators, a background color int, and a final flag int. The read order
 * has to mirror the order the theme was written, since a Parcel is a plain sequential stream.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlide
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerGradientTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonsTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipsTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemCtaTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemLastUpdateTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemTitleTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme

internal class StoryPlayerThemeCreator : Parcelable.Creator<StoryPlayerTheme> {
    /**
     * Kotlin evaluates named arguments in the order written here, so this list is the read order,
     * and moving one argument shifts every later read. Each cast throws if a nested creator
     * returns null.
     */
    override fun createFromParcel(source: Parcel): StoryPlayerTheme? =
        StoryPlayerTheme(
            storyPlayerItemTitleTheme = StoryPlayerItemTitleTheme.CREATOR.createFromParcel(source) as StoryPlayerItemTitleTheme,
            storyPlayerItemButtonsTheme = StoryPlayerItemButtonsTheme.CREATOR.createFromParcel(source) as StoryPlayerItemButtonsTheme,
            storyPlayerItemChipsTheme = StoryPlayerItemChipsTheme.CREATOR.createFromParcel(source) as StoryPlayerItemChipsTheme,
            backgroundColor = source.readInt(),
            storyPlayerItemCtaTheme = StoryPlayerItemCtaTheme.CREATOR.createFromParcel(source) as StoryPlayerItemCtaTheme,
            storyPlayerGradientTheme = StoryPlayerGradientTheme.CREATOR.createFromParcel(source) as StoryPlayerGradientTheme,
            tutorialBackground = StoryPlayerFirstTimeSlide.CREATOR.createFromParcel(source) as StoryPlayerFirstTimeSlide,
            storyPlayerItemLastUpdateTheme = StoryPlayerItemLastUpdateTheme.CREATOR.createFromParcel(source) as StoryPlayerItemLastUpdateTheme,
            storyPlayerProgressBar = StoryPlayerProgressBar.CREATOR.createFromParcel(source) as StoryPlayerProgressBar,
            shouldShowCtaTitle = source.readInt() != 0
        )
    /**
     * Returns an all-null array of the requested size for the framework to fill.
     */
    override fun newArray(size: Int): Array<StoryPlayerTheme?> = arrayOfNulls(size)
}
