/*
 * Rebuilds stories fragment arguments from a Parcel by reading each field in a fixed order that
 * must match the order they were written, since one misplaced read shifts every later field.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme

internal class StoriesFragmentArgsCreator : Parcelable.Creator<StoriesFragmentArgs> {

    override fun createFromParcel(parcel: Parcel): StoriesFragmentArgs {
        // An int flag comes before each optional parcelable: zero means null, and nothing more is
        // read for it.
        val widgetTheme = if (parcel.readInt() == 0) null else
            parcelableCreator<StoryPlayerTheme>().createFromParcel(parcel)
        val widgetId = parcel.readString()
        val dataSourceId = parcel.readString()
        val entryId = parcel.readString()
        val dataSourceType = if (parcel.readInt() != 0)
            parcelableCreator<WidgetType>().createFromParcel(parcel) else null
        val openStoryTriggerType = parcelableCreator<EventStartTrigger>().createFromParcel(parcel)
        // Enums travel as their names; a null name throws on the non-null assertion, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        val widgetAdsType = BlazeStoriesAdsConfigType.valueOf(parcel.readString()!!)
        val cachingLevel = CachingLevel.valueOf(parcel.readString()!!)
        val innerWidgetId = parcel.readString()
        val storyId = parcel.readString()
        // Booleans are stored as ints, and any nonzero value reads as true.
        val forceRefreshData = parcel.readInt() != 0
        val isTestModeEnabled = parcel.readInt() != 0
        // The constructor takes the values in a different order from the reads, so both lists must
        // change together.
        return StoriesFragmentArgs(
            openStoryTriggerType,
            dataSourceType,
            cachingLevel,
            widgetAdsType,
            widgetTheme,
            widgetId,
            dataSourceId,
            entryId,
            innerWidgetId,
            storyId,
            forceRefreshData,
            isTestModeEnabled
        )

    }

    override fun newArray(size: Int): Array<StoriesFragmentArgs?> {
        return arrayOfNulls(size = size)
    }
}
