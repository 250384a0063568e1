/*
 * Payload groups of an analytics event, each a flat record that Gson reads and writes under the
 * snake_case keys given by @SerializedName, and that Android can pass between components through
 * Parcelize. Every property is nullable and defaults to null, so a caller fills in only the fields
 * that fit the event at hand. Because each parameter has a default, Kotlin also gives each class a
 * no-argument constructor, which Gson uses when reading JSON. Keys absent from the input therefore
 * stay null. Gson skips null properties when writing unless it is configured to serialize nulls,
 * so unset fields add no keys.
 */
package com.ixsafen.blazesdk.core.analytics.props

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.core.analytics.enums.AudioState
import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import kotlinx.parcelize.Parcelize

/**
 * User identity of the event. Unlike the other groups, its properties are var, so one instance can
 * be filled in or changed after it is built. Data-class equality and hashCode read these mutable
 * values, so changing one while the object is held in a HashSet or used as a map key loses it
 * there.
 */
@Parcelize
data class AnalyticsPropsUser(
    @SerializedName("blaze_id") var blazeId: String? = null,
    @SerializedName("auth_id") var authId: String? = null,
    @SerializedName("lang") var lang: String? = null,
    @SerializedName("external_user_id") var external_user_id: String? = null,
    @SerializedName("generated_user_id") var generated_user_id: String? = null,
) : Parcelable

/**
 * Where the event came from: data source, referring screen and deep link path, session ids and the
 * widget type. Its widget_type key also appears in AnalyticsPropsWidget, and the two are set
 * separately.
 */
@Parcelize
data class AnalyticsPropsReferring(
    @SerializedName("data_source") val dataSource: String? = null,
    @SerializedName("referring_screen_name") val referringScreenName: String? = null,
    @SerializedName("referring_deeplink_path") val referringDeeplinkPath: String? = null,
    @SerializedName("analytics_session_id") val analyticsSessionId: String? = null,
    @SerializedName("entry") val entry: String? = null,
    @SerializedName("widget_type") val widgetType: String? = null,
    @SerializedName("widget_session_id") val widgetSessionId: String? = null,
) : Parcelable

/**
 * Story playback fields. precentSeen is an Int here, while AnalyticsPropsAd keeps the same key as
 * a Double, so the number under precent_seen has a different type depending on which group carries
 * it. storyElementOrderIndex and totalPagesCount are independent Ints, and nothing checks one
 * against the other.
 */
@Parcelize
data class AnalyticsPropsStory(
    @SerializedName("instance") val instance: String? = null,
    @SerializedName("story_id") val storyId: String? = null,
    @SerializedName("story_title") val storyTitle: String? = null,
    @SerializedName("story_page_id") val storyPageId: String? = null,
    @SerializedName("story_element_order_index") val storyElementOrderIndex: Int? = null,
    @SerializedName("total_pages_count") val totalPagesCount: Int? = null,
    @SerializedName("navigation_type") val navigationType: EventNavigationType? = null,
    @SerializedName("navigation_direction") val navigationDirection: EventNavigationDirection? = null,
    @SerializedName("start_trigger") val startTrigger: EventStartTrigger? = null,
    @SerializedName("exit_trigger") val exitTrigger: EventExitTrigger? = null,
    @SerializedName("duration_in_seconds") val durationInSeconds: Double? = null,
    @SerializedName("precent_seen") val precentSeen: Int? = null,
    @SerializedName("interaction_action") val interactionAction: PlaybackActionMethod? = null,
    @SerializedName("sound_level") val soundLevel: AudioState? = null,
) : Parcelable

/**
 * Moments playback fields. The class carries two groups of keys for the same kinds of values:
 * event_navigation_type, event_navigation_direction, event_start_trigger and event_exit_trigger
 * beside type, direction, trigger and exit. It also has moment_duration beside duration_in_sec,
 * and previous_audio_state beside audio_state. Each property is written under its own key only
 * when set, so which group appears in the JSON depends solely on what the caller fills in.
 */
@Parcelize
data class AnalyticsPropsMoments(
    @SerializedName("id") val id: String? = null,
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("event_list_name") val eventListName: String? = null,
    @SerializedName("card_index") val cardIndex: Int? = null,
    @SerializedName("event_navigation_type") val eventNavigationType: EventNavigationType? = null,
    @SerializedName("event_navigation_direction") val eventNavigationDirection: EventNavigationDirection? = null,
    @SerializedName("event_start_trigger") val eventStartTrigger: EventStartTrigger? = null,
    @SerializedName("event_exit_trigger") val eventExitTrigger: EventExitTrigger? = null,
    @SerializedName("moment_duration") val momentDuration: Double? = null,
    @SerializedName("moment_buffering_duration") val momentBufferingDuration: Int? = null,
    @SerializedName("playback_action") val playbackAction: PlaybackActionMethod? = null,
    @SerializedName("previous_audio_state") val previousAudioState: AudioState? = null,
    @SerializedName("presented_id") val presentedID: Int? = null,
    @SerializedName("player_instance_id") val playerInstanceId: String? = null,
    @SerializedName("moment_id") val momentId: String? = null,
    @SerializedName("moment_title") val momentTitle: String? = null,
    @SerializedName("moment_index") val momentIndex: Int? = null,
    @SerializedName("type") val type: EventNavigationType? = null,
    @SerializedName("direction") val direction: EventNavigationDirection? = null,
    @SerializedName("trigger") val trigger: EventStartTrigger? = null,
    @SerializedName("exit") val exit: EventExitTrigger? = null,
    @SerializedName("duration_in_sec") val durationInSec: Double? = null,
    @SerializedName("percentage_watched") val percentageWatched: Double? = null,
    @SerializedName("action_method") val actionMethod: PlaybackActionMethod? = null,
    @SerializedName("audio_state") val audioState: AudioState? = null,
    @SerializedName("start_index") val startIndex: Int? = null,
) : Parcelable

/**
 * The widget shown or clicked: its size and resolution, the clicked item and its position,
 * thumbnail details, and labels as one string. Resolutions, ratio and labels are free strings, and
 * nothing here checks their format.
 */
@Parcelize
data class AnalyticsPropsWidget(
    @SerializedName("widget_id") val widgetId: String? = null,
    @SerializedName("widget_type") val widgetType: String? = null,
    @SerializedName("widget_resolution") val widgetResolution: String? = null,
    @SerializedName("widget_stories_number") val widgetStoriesNumber: Int? = null,
    @SerializedName("clicked_story_id") val clickedStoryId: String? = null,
    @SerializedName("clicked_content_type") val clickedContentType: ContentType? = null,
    @SerializedName("clicked_story_position") val clickedStoryPosition: Int? = null,
    @SerializedName("thumbnail_resolution") val thumbnailResolution: String? = null,
    @SerializedName("thumbnail_ratio") val thumbnailRatio: String? = null,
    @SerializedName("thumbnail_type") val thumbnailType: ThumbnailType? = null,
    @SerializedName("labels") val labels: String? = null,
) : Parcelable

@Parcelize
data class AnalyticsPropsAd(
    @SerializedName("advertiser_name") val advertiserName: String? = null,
    @SerializedName("exit_trigger") val exitTrigger: EventExitTrigger? = null,
    @SerializedName("precent_seen") val precentSeen: Double? = null,
    @SerializedName("interaction_action") val interactionAction: PlaybackActionMethod? = null,
    @SerializedName("sound_level") val soundLevel: AudioState? = null,
    @SerializedName("advertiser_id") val advertiserId: String? = null,
    @SerializedName("campaign_id") val campaginID: String? = null,
    @SerializedName("campaign_name") val campaignName: String? = null,
    @SerializedName("ad_server") val adServer: String? = null,
    @SerializedName("ad_insertion_logic") val adInsertionLogicForAnalytics: String? = null,
    @SerializedName("ad_order_index") val adOrderIndex: Int? = null,
    @SerializedName("instance") val instanceId: String? = null,
    @SerializedName("duration_in_seconds") val durationInSeconds: Double? = null,
) : Parcelable

/**
 * Fields of an interaction with an interactive element. Three PlaybackActionMethod properties are
 * written under action_method, interaction_action and action, and three AudioState properties
 * under audio_state, sound_level and player_audio_state. contentSlotPosition and coordinates are
 * strings, not numbers.
 */
@Parcelize
data class AnalyticsPropsInteraction(
    @SerializedName("player_instance_id") val playerInstanceId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("moment_id") val momentId: String? = null,
    @SerializedName("moment_title") val momentTitle: String? = null,
    @SerializedName("interactive_id") val interactiveId: String? = null,
    @SerializedName("interactive_type") val interactiveType: String? = null,
    @SerializedName("interactive_init_data") val interactiveInitData: String? = null,
    @SerializedName("interactive_user_answer") val interactiveUserAnswer: String? = null,
    @SerializedName("action_method") val actionMethod: PlaybackActionMethod? = null,
    @SerializedName("audio_state") val audioState: AudioState? = null,
    @SerializedName("instance") val instance: String? = null,
    @SerializedName("content_type") val contentType: ContentType? = null,
    @SerializedName("story_id") val storyId: String? = null,
    @SerializedName("story_page_id") val storyPageId: String? = null,
    @SerializedName("story_title") val storyTitle: String? = null,
    @SerializedName("interaction_id") val interactionId: String? = null,
    @SerializedName("interaction_type") val interactionType: String? = null,
    @SerializedName("axis_data_value") val axisDataValue: String? = null,
    @SerializedName("interaction_variant") val interactionVariant: String? = null,
    @SerializedName("interaction_action") val interactionAction: PlaybackActionMethod? = null,
    @SerializedName("sound_level") val soundLevel: AudioState? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("player_id") val playerId: String? = null,
    @SerializedName("content_slot_id") val contentSlotId: String? = null,
    @SerializedName("content_slot_position") val contentSlotPosition: String? = null,
    @SerializedName("cta_url") val ctaUrl: String? = null,
    @SerializedName("coordinates") val coordinates: String? = null,
    @SerializedName("view") val view: String? = null,
    @SerializedName("action") val action: PlaybackActionMethod? = null,
    @SerializedName("player_audio_state") val playerAudioState: AudioState? = null,
) : Parcelable

/**
 * Device and app description as strings: model, maker, device type, OS and its version, screen
 * size, connection, app version and user agent.
 */
@Parcelize
data class AnalyticsPropsTech(
    @SerializedName("device_model") val deviceModel: String? = null,
    @SerializedName("device_manufacturer") val deviceManufacturer: String? = null,
    @SerializedName("device_type") val deviceType: String? = null,
    @SerializedName("os") val os: String? = null,
    @SerializedName("os_ver") val osVer: String? = null,
    @SerializedName("screen_size") val screenSize: String? = null,
    @SerializedName("connection") val connection: String? = null,
    @SerializedName("app_ver") val appVer: String? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
) : Parcelable

/**
 * Geography reduced to a single country string.
 */
@Parcelize
data class AnalyticsGeo(
    @SerializedName("country") val country: String? = null,
) : Parcelable

/**
 * Page context holding only its url.
 */
@Parcelize
data class AnalyticsPage(
    @SerializedName("url") val url: String? = null,
) : Parcelable

/**
 * A single debug string under the key debug.
 */
@Parcelize
data class AnalyticsWscInternal(
    @SerializedName("debug") val debug: String? = null,
) : Parcelable
