package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme

/**
 * Data class representing the arguments for launching the stories screen activity.
 *
 * @property theme Blaze story player theme.
 * @property entryId The identifier for the entry point.
 * @property broadcasterId The identifier for the broadcaster.
 * @property analyticsLabelExpressionRepresentation Custom label for additional contextual information in analytics.
 * @property widgetType Optional widget type.
 * @property storyStartTrigger The trigger for starting the story.
 * @property storiesAdsConfigType Configuration type for Ads in stories.
 * @property storyId Startup story id.
 * @property pageId Startup story page id.
 * @property isSingleStory Flag indicating if it is a single story.
 * @property widgetCachingLevel Caching level for stories.
 * @property shouldClearRepoAfterSessionEnd Whether the repository is cleared when the session ends.
 */
@ConsistentCopyVisibility
data class StoriesActivityArgs internal constructor(
    val theme: StoryPlayerTheme?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val storyStartTrigger: EventStartTrigger,
    val storiesAdsConfigType: BlazeStoriesAdsConfigType,
    val storyId: String? = null,
    val pageId: String? = null,
    val isSingleStory: Boolean = false,
    val widgetCachingLevel: CachingLevel = BlazeSDK.cachingLevel,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
) : Parcelable {
    val analyticsLabel: String? get() = analyticsLabelExpressionRepresentation
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in StoryPlayerArgsCreator exactly; moving one field shifts
     * and corrupts every field read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable parcelables get a 0/1 presence flag first, so the reader knows whether a body
        // follows.
        if (theme == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            theme.writeToParcel(out, flags)
        }
        out.writeString(entryId)
        out.writeString(broadcasterId)
        out.writeString(analyticsLabelExpressionRepresentation)
        if (widgetType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetType.writeToParcel(out, flags)
        }
        storyStartTrigger.writeToParcel(out, flags)
        // Enums go out by name, so reading them back depends on the constant names staying the
        // same.
        out.writeString(storiesAdsConfigType.name)
        out.writeString(storyId)
        out.writeString(pageId)
        out.writeInt(if (isSingleStory) 1 else 0)
        out.writeString(widgetCachingLevel.name)
        out.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    /**
     * Unparceling is handed to StoryPlayerArgsCreator, which must mirror writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<StoriesActivityArgs> by StoryPlayerArgsCreator()
}

/** The args under the label name the widgets pass (the trigger first, so it is no second constructor). */
internal fun StoriesActivityArgs(
    storyStartTrigger: EventStartTrigger, theme: StoryPlayerTheme?, entryId: String, broadcasterId: String,
    analyticsLabel: String?, widgetType: WidgetType?, storiesAdsConfigType: BlazeStoriesAdsConfigType,
    storyId: String? = null, pageId: String? = null, isSingleStory: Boolean = false,
    widgetCachingLevel: CachingLevel = BlazeSDK.cachingLevel, shouldClearRepoAfterSessionEnd: Boolean = false,
) = StoriesActivityArgs(theme, entryId, broadcasterId, analyticsLabel, widgetType, storyStartTrigger, storiesAdsConfigType,
    storyId, pageId, isSingleStory, widgetCachingLevel, shouldClearRepoAfterSessionEnd)
