/*
 * Sends app analytics to Firebase Analytics by turning each TrackingEvent into a named Firebase
 * event with a flat parameter bundle. trackEvent first refreshes user properties, then dispatches
 * on the event subtype to a builder that collects a String-keyed map of required and optional
 * fields. Each builder hands its map to logEvent, which converts it to a bundle. User properties
 * come from two sources: config and push-provider data are set right away, while identity fields
 * are read from a JWT on a background coroutine and applied later on the main dispatcher.
 */
package com.cysanix.tracker2.firebase

import androidx.annotation.VisibleForTesting
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.TrackingEventHandler
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.utils.jwt.jwtClaim
import com.cysanix.utils.jwt.jwtIsAnon
import com.cysanix.utils.jwt.jwtSubject
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * authTokenHandler is called again on every user-property refresh, so it runs once at construction
 * and once per tracked event; passing startEnabled as false turns collection off during init.
 */
class FirebaseTrackingEventHandler(
    private val config: TrackerConfig = ICTracker.trackerConfig,
    private val authTokenHandler: suspend () -> String,
    private val dispatchers: CoroutineDispatchers,
    startEnabled: Boolean = true
) : TrackingEventHandler {

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Runs the token reads off the caller's thread; the results are switched back to
     * dispatchers.main before they touch Firebase.
     */
    private val coroutineScope = CoroutineScope(dispatchers.default)

    override fun disableTracking() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
    }

    override fun enableTracking() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    /**
     * This block must stay below the firebaseAnalytics and coroutineScope declarations, because
     * property initializers and init blocks run in source order and both calls below use those
     * properties.
     */
    init {
        if (!startEnabled) {
            disableTracking()
        }
        updateUserProperties()
    }

    @VisibleForTesting
    internal fun updateUserProperties() {
        // These setters run synchronously on the calling thread, and the push values are nullable
        // because pushNotificationProviderInfo may be absent.
        firebaseAnalytics.setUserProperty("version_code", config.appVersionCode.toString())
        firebaseAnalytics.setUserProperty("build_variant", config.buildType)
        firebaseAnalytics.setUserProperty("push_provider", ICTracker.pushNotificationProviderInfo?.provider)
        firebaseAnalytics.setUserProperty("push_user_id", ICTracker.pushNotificationProviderInfo?.userId)
        coroutineScope.launch(dispatchers.default) {
            // Failures while reading the auth token are ignored
            runCatching {
                val jwt = authTokenHandler()
                // Each identity value is cut to USER_PROPERTY_MAX_LENGTH characters, so a
                // 40-character subject keeps only its first 36.
                val id = jwt.jwtSubject()?.take(USER_PROPERTY_MAX_LENGTH)
                val firstName = jwt.jwtClaim("first_name")?.take(USER_PROPERTY_MAX_LENGTH)
                val lastName = jwt.jwtClaim("last_name")?.take(USER_PROPERTY_MAX_LENGTH)
                val isAnon = jwt.jwtIsAnon()
                // The setters run only after the token has been parsed, so they may land after the
                // event logged by the trackEvent call that started this refresh; the surrounding
                // runCatching also swallows exceptions thrown here.
                withContext(dispatchers.main) {
                    firebaseAnalytics.setUserId(id)
                    firebaseAnalytics.setUserProperty("first_name", firstName)
                    firebaseAnalytics.setUserProperty("last_name", lastName)
                    firebaseAnalytics.setUserProperty("anonymous", isAnon.toString())
                }
            }
        }
    }

    override fun trackEvent(event: TrackingEvent) {
        updateUserProperties()
        // The branches cover exactly the five TrackingEvent subtypes shown; each builder ends in
        // logEvent.
        when (event) {
            is TrackingEvent.Screen -> {
                trackScreen(event)
            }
            is TrackingEvent.WebLink -> {
                trackWebLink(event)
            }
            is TrackingEvent.Structured -> {
                trackStructuredEvent(event)
            }
            is TrackingEvent.AudioVisual -> {
                trackAVEvent(event)
            }
            is TrackingEvent.PushNotification -> {
                trackPushNotification(event)
            }
        }
    }

    @VisibleForTesting
    internal fun trackScreen(event: TrackingEvent.Screen) {
        // The start time is moved to UTC before formatting, so 14:00 at offset +02:00 is written
        // as 12:00 followed by a literal Z.
        val startTime = event.startTime
            .withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))

        val data = mutableMapOf<String, Any>(
            "screen_name" to event.screenName,
            "duration" to event.duration.seconds,
            "start_time" to startTime
        )
        // The map holds non-null Any, so optional fields are added only when they are present.
        event.contentId?.let { data["content_id"] = it }
        event.contentDescription?.let { data["content_description"] = it }

        logEvent(SCREEN_TRACKING_EVENT_NAME, data)
    }

    @VisibleForTesting
    internal fun trackWebLink(event: TrackingEvent.WebLink) {
        val data = mutableMapOf<String, Any>(
            "name" to event.name,
            "url" to event.url
        )
        event.contentId?.let { data["content_id"] = it }
        event.contentDescription?.let { data["content_description"] = it }

        logEvent(WEBLINK_TRACKING_EVENT_NAME, data)
    }

    @VisibleForTesting
    internal fun trackStructuredEvent(event: TrackingEvent.Structured) {
        val data = mutableMapOf<String, Any>(
            "category" to event.category,
            "action" to event.action,
            "label" to event.label
        )
        event.property?.let { data["property"] = it }
        // The value is converted to Double because logEvent keeps only String, Long and Double
        // values.
        event.value?.let { data["value"] = it.toDouble() }

        logEvent(STRUCTURED_EVENT_TRACKING_EVENT_NAME, data)
    }

    @VisibleForTesting
    internal fun trackAVEvent(event: TrackingEvent.AudioVisual) {
        val startTime = event.startTime
            .withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))

        val endTime = event.endTime
            .withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))

        val data = mutableMapOf<String, Any>(
            "content_id" to event.contentId,
            "content_type" to event.contentType.trackingName,
            "start_timestamp" to startTime,
            "end_timestamp" to endTime,
            "content_provider" to event.contentProvider
        )

        event.contentName?.let { data["content_name"] = it }
        // These lengths and offsets are widened to Long for the same reason: other numeric types
        // would be dropped by logEvent.
        event.totalLength?.let { data["content_length"] = it.toLong() }
        event.contentStartSeconds?.let { data["content_start_time"] = it.toLong() }
        event.contentEndSeconds?.let { data["content_end_time"] = it.toLong() }

        logEvent(AV_TRACKING_EVENT_NAME, data)
    }

    @VisibleForTesting
    internal fun trackPushNotification(event: TrackingEvent.PushNotification) {
        val data = mutableMapOf<String, Any>(
            "notification_id" to event.notificationId,
            "notification_title" to event.notificationTitle,
            "notification_body" to event.notificationBody
        )
        event.launchUrl?.let { data["launch_url"] = it }

        logEvent(PUSH_NOTIFICATION_TRACKING_EVENT_NAME, data)
    }

    @VisibleForTesting
    internal fun logEvent(name: String, data: Map<String, Any>) {
        // The when has no else branch, so any value that is not a String, Long or Double is
        // skipped without an error.
        val bundle = ParametersBuilder().apply {
            data.forEach { (key, value) ->
                when (value) {
                    is String -> param(key, value)
                    is Long -> param(key, value)
                    is Double -> param(key, value)
                }
            }
        }.bundle

        firebaseAnalytics.logEvent(name, bundle)
    }

    @VisibleForTesting
    companion object {
        /**
         * The trailing Z is a quoted literal, not an offset pattern, which is correct only because
         * every caller converts the time to UTC before formatting.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val SCREEN_TRACKING_EVENT_NAME = "screen_view"
        const val WEBLINK_TRACKING_EVENT_NAME = "web_link"
        const val STRUCTURED_EVENT_TRACKING_EVENT_NAME = "event"
        const val AV_TRACKING_EVENT_NAME = "av"
        const val PUSH_NOTIFICATION_TRACKING_EVENT_NAME = "push_notification"
        /**
         * Limits the length of the JWT-derived user id, first name and last name; the other user
         * properties are not cut.
         */
        const val USER_PROPERTY_MAX_LENGTH = 36
    }
}
