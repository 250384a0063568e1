/*
 * Models one analytics event and how it becomes JSON. Gson writes each constructor field under its
 * SerializedName key, so the wire keys stay fixed even if Kotlin names change. Under Gson's
 * default settings, null content blocks are left out, while geo, internal and page default to
 * fresh objects and are always written. asJsonString serializes with a new Gson instance and turns
 * any exception into null. The companion's defaultEvent overloads hand construction to
 * AnalyticsEventFactory.
 */
package com.ixsafen.blazesdk.core.analytics.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.AnalyticsEventFactory
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsGeo
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPage
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsTech
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsUser
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsWscInternal

/** One analytics event as it is stored and sent to the backend. */
internal data class AnalyticsEvent(
    @SerializedName("timestamp_utc") val cdt: String,
    @SerializedName("timestamp_user_tz") val ldt: String,
    @SerializedName("sdk_version") val sdk: String,
    @SerializedName("sdk_type") val platform: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("event_category") val eventCategory: EventCategoryType,
    @SerializedName("event_action") val eventAction: EventActionName,
    @SerializedName("user") val user: AnalyticsPropsUser,
    @SerializedName("tech") val tech: AnalyticsPropsTech,
    @SerializedName("referring") val referring: AnalyticsPropsReferring,
    @SerializedName("story") val story: AnalyticsPropsStory? = null,
    @SerializedName("widget") val widget: AnalyticsPropsWidget? = null,
    @SerializedName("moment") val moments: AnalyticsPropsMoments? = null,
    @SerializedName("ad") val ad: AnalyticsPropsAd? = null,
    @SerializedName("interaction") val interaction: AnalyticsPropsInteraction? = null,
    @SerializedName("geo") val geo: AnalyticsGeo = AnalyticsGeo(),
    @SerializedName("internal") val internal: AnalyticsWscInternal = AnalyticsWscInternal(),
    @SerializedName("page") val page: AnalyticsPage = AnalyticsPage(),
) {
    // The fields under the names the tracker reads.
    val timestamp_utc: String get() = cdt
    /**
     * This getter and the ones below only read a constructor field and have no backing field. Gson
     * serializes fields, so it never writes these, and each JSON key appears once.
     */
    val timestamp_user_tz: String get() = ldt
    val sdk_version: String get() = sdk
    val sdk_type: String get() = platform
    val event_category: EventCategoryType get() = eventCategory
    val event_action: EventActionName get() = eventAction
    /**
     * Singular alias for moments, whose JSON key is already moment through SerializedName.
     */
    val moment: AnalyticsPropsMoments? get() = moments

    /** The event as JSON, or null when it can't be serialized. */
    val asJsonString: String?
        get() = runCatching { Gson().toJson(this) }.getOrNull()

    /**
     * The second overload maps its arguments onto the first and never passes moments or widget, so
     * both stay null on the events it builds.
     */
    companion object {
        // Creates a new AnalyticsEventFactory on each call. referring defaults to a
        // default-constructed AnalyticsPropsReferring, and each content block defaults to null.
        fun defaultEvent(
            eventAction: EventActionName,
            eventCategory: EventCategoryType,
            referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
            story: AnalyticsPropsStory? = null,
            moments: AnalyticsPropsMoments? = null,
            widget: AnalyticsPropsWidget? = null,
            ad: AnalyticsPropsAd? = null,
            interaction: AnalyticsPropsInteraction? = null,
        ): AnalyticsEvent = AnalyticsEventFactory().defaultEvent(
            eventAction, eventCategory, referring, story, moments, widget, ad, interaction
        )

        /** [defaultEvent] under the argument names the stories player passes. */
        fun defaultEvent(
            base: EventActionName,
            eventType: EventCategoryType,
            referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
            storyProps: AnalyticsPropsStory? = null,
            adProps: AnalyticsPropsAd? = null,
            interactionProps: AnalyticsPropsInteraction? = null,
        ): AnalyticsEvent = defaultEvent(base, eventType, referring, story = storyProps, ad = adProps, interaction = interactionProps)
    }
}
