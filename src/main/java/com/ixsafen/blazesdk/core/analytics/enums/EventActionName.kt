/*
 * Names each analytics event action, which Gson writes into the event_action field of
 * AnalyticsEvent. Each SerializedName equals its value, so Gson output and value read the same
 * string.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EventActionName(val value: String) : Parcelable {
    /**
     * Ad actions carry the ad_ prefix, and their playback and forced playback pairs mirror the
     * non-ad playback actions below.
     */
    @SerializedName("ad_click") AD_CLICK("ad_click"),
    @SerializedName("ad_exit") AD_EXIT("ad_exit"),
    @SerializedName("ad_forced_playback_pause") AD_FORCED_PLAYBACK_PAUSE("ad_forced_playback_pause"),
    @SerializedName("ad_forced_playback_play") AD_FORCED_PLAYBACK_PLAY("ad_forced_playback_play"),
    @SerializedName("ad_playback_pause") AD_PLAYBACK_PAUSE("ad_playback_pause"),
    @SerializedName("ad_playback_play") AD_PLAYBACK_PLAY("ad_playback_play"),
    @SerializedName("ad_view") AD_VIEW("ad_view"),
    @SerializedName("audio") AUDIO("audio"),
    @SerializedName("cta_click") CTA_CLICK("cta_click"),
    @SerializedName("cta_impression") CTA_IMPRESSION("cta_impression"),
    /**
     * Forced and plain playback actions are separate constants, so an event records which of the
     * two pairs applied.
     */
    @SerializedName("forced_playback_pause") FORCED_PLAYBACK_PAUSE("forced_playback_pause"),
    @SerializedName("forced_playback_play") FORCED_PLAYBACK_PLAY("forced_playback_play"),
    @SerializedName("interaction_answer") INTERACTION_ANSWER("interaction_answer"),
    @SerializedName("interaction_view") INTERACTION_VIEW("interaction_view"),
    /**
     * Playlist-level actions use the plural moments_ prefix, and single-moment ones use the
     * singular moment_ prefix.
     */
    @SerializedName("moments_playlist_exit") MOMENTS_PLAYLIST_EXIT("moments_playlist_exit"),
    @SerializedName("moments_playlist_start") MOMENTS_PLAYLIST_START("moments_playlist_start"),
    @SerializedName("moment_exit") MOMENT_EXIT("moment_exit"),
    @SerializedName("moment_like") MOMENT_LIKE("moment_like"),
    @SerializedName("moment_start") MOMENT_START("moment_start"),
    @SerializedName("moment_unlike") MOMENT_UNLIKE("moment_unlike"),
    @SerializedName("playback_pause") PLAYBACK_PAUSE("playback_pause"),
    @SerializedName("playback_play") PLAYBACK_PLAY("playback_play"),
    @SerializedName("share_click") SHARE_CLICK("share_click"),
    /**
     * Story actions come at two levels, one for the story as a whole and one for each page within
     * it.
     */
    @SerializedName("story_exit") STORY_EXIT("story_exit"),
    @SerializedName("story_page_exit") STORY_PAGE_EXIT("story_page_exit"),
    @SerializedName("story_page_start") STORY_PAGE_START("story_page_start"),
    @SerializedName("story_start") STORY_START("story_start"),
    /**
     * Widget actions, which match the WIDGET constant in EventCategoryType.
     */
    @SerializedName("widget_click") WIDGET_CLICK("widget_click"),
    @SerializedName("widget_load") WIDGET_LOAD("widget_load");
}
