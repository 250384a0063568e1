/*
 * Rebuilds StoriesActivityArgs from a parcel by reading its fields in one fixed sequence, since a
 * parcel holds values but no names; any change to the writing order must be mirrored here.
 * Nullable parcelables are preceded by an int flag, enums travel as their names and booleans as
 * ints.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import kotlinx.parcelize.parcelableCreator

/** Reads [StoriesActivityArgs] in the order its writeToParcel writes them. */
internal class StoryPlayerArgsCreator : Parcelable.Creator<StoriesActivityArgs> {
    override fun createFromParcel(parcel: Parcel): StoriesActivityArgs {
        // A flag of 0 means the theme was written as null, and no theme data follows it.
        val theme = if (parcel.readInt() == 0) null else parcelableCreator<StoryPlayerTheme>().createFromParcel(parcel)
        val entryId = parcel.readString()!!
        val broadcasterId = parcel.readString()!!
        val analyticsLabel = parcel.readString()
        val widgetType = if (parcel.readInt() == 0) null else parcelableCreator<WidgetType>().createFromParcel(parcel)
        val storyStartTrigger = parcelableCreator<EventStartTrigger>().createFromParcel(parcel)
        // valueOf throws on a name the enum does not have, and the !! throws on a null string.
        val storiesAdsConfigType = BlazeStoriesAdsConfigType.valueOf(parcel.readString()!!)
        // The named arguments below still read the parcel, in source order, after the values read
        // above, so storyId through shouldClearRepoAfterSessionEnd keep their place in the
        // sequence.
        return StoriesActivityArgs(
            theme = theme,
            entryId = entryId,
            broadcasterId = broadcasterId,
            analyticsLabel = analyticsLabel,
            widgetType = widgetType,
            storyStartTrigger = storyStartTrigger,
            storiesAdsConfigType = storiesAdsConfigType,
            storyId = parcel.readString(),
            pageId = parcel.readString(),
            isSingleStory = parcel.readInt() != 0,
            widgetCachingLevel = CachingLevel.valueOf(parcel.readString()!!),
            shouldClearRepoAfterSessionEnd = parcel.readInt() != 0,
        )
    }

    override fun newArray(size: Int): Array<StoriesActivityArgs?> = arrayOfNulls(size)
}
