/*
 * Carries the stories screen's launch settings as a Parcelable. The data class holds the values,
 * writeToParcel flattens them in a fixed order, and the CREATOR built by
 * StoriesFragmentArgsCreator rebuilds them. The top-level factory takes the same values in another
 * order and non-null-asserts entryId and broadcasterId, so it throws if either is null.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme

internal data class StoriesFragmentArgs(
    val theme: StoryPlayerTheme?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val storyStartTrigger: EventStartTrigger,
    val storiesAdsConfigType: BlazeStoriesAdsConfigType,
    val widgetCachingLevel: CachingLevel,
    val storyId: String?,
    val pageId: String?,
    val isSingleStory: Boolean,
    val shouldClearRepoAfterSessionEnd: Boolean,
) : Parcelable {
    /**
     * Alias of analyticsLabelExpressionRepresentation under the name the factory parameter uses.
     */
    val analyticsLabel: String? get() = analyticsLabelExpressionRepresentation

    override fun toString(): String {
        return "StoriesFragmentArgs(" +
            "theme=$theme, " +
            "entryId=$entryId, " +
            "broadcasterId=$broadcasterId, " +
            "analyticsLabelExpressionRepresentation=$analyticsLabelExpressionRepresentation, " +
            "widgetType=$widgetType, " +
            "storyStartTrigger=$storyStartTrigger, " +
            "storiesAdsConfigType=$storiesAdsConfigType, " +
            "widgetCachingLevel=$widgetCachingLevel, " +
            "storyId=$storyId, " +
            "pageId=$pageId, " +
            "isSingleStory=$isSingleStory, " +
            "shouldClearRepoAfterSessionEnd=$shouldClearRepoAfterSessionEnd" +
            ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order and encodings here must match what StoriesFragmentArgsCreator reads. Adding,
     * removing or reordering a field means changing both, or every later field is read from the
     * wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable parcelable fields get a 1/0 presence flag first, so the reader knows whether a
        // theme follows; a null theme writes only the 0.
        theme?.let {
            out.writeInt(1)
            theme.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeString(entryId)
        out.writeString(broadcasterId)
        out.writeString(analyticsLabelExpressionRepresentation)

        widgetType?.let {
            out.writeInt(1)
            widgetType.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        storyStartTrigger.writeToParcel(out, flags)
        // Enums are written by name rather than ordinal, so reordering their constants does not
        // change what is written.
        out.writeString(storiesAdsConfigType.name)
        out.writeString(widgetCachingLevel.name)
        out.writeString(storyId)
        out.writeString(pageId)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (isSingleStory) 1 else 0)

        out.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesFragmentArgs> = StoriesFragmentArgsCreator()
    }
}

/** The args under the names and in the order the stories screen and the parcel creator pass them. */
internal fun StoriesFragmentArgs(
    storyStartTrigger: EventStartTrigger, widgetType: WidgetType?, widgetCachingLevel: CachingLevel,
    storiesAdsConfigType: BlazeStoriesAdsConfigType, theme: StoryPlayerTheme?, entryId: String?, broadcasterId: String?,
    analyticsLabel: String?, storyId: String?, pageId: String?, isSingleStory: Boolean, shouldClearRepoAfterSessionEnd: Boolean,
) = StoriesFragmentArgs(theme, entryId!!, broadcasterId!!, analyticsLabel, widgetType, storyStartTrigger,
    storiesAdsConfigType, widgetCachingLevel, storyId, pageId, isSingleStory, shouldClearRepoAfterSessionEnd)
