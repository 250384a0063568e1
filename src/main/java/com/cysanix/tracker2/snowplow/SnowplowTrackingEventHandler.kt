/*
 * Sends this app's tracking events to a Snowplow collector. The constructor builds a Snowplow
 * tracker that uses the configured device id as its user id. The init block can pause the tracker,
 * then registers three global contexts that Snowplow adds to the events it tracks: app version
 * data, auth data read from a freshly fetched JWT, and push-provider data read from ICTracker.
 * trackEvent routes each TrackingEvent subtype to a method. Most of these methods put the event's
 * fields into a self-describing JSON payload under their own schema. The structured method maps
 * its fields onto Snowplow's Structured event.
 */
package com.cysanix.tracker2.snowplow

import android.content.Context
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.TrackingEventHandler
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.utils.jwt.jwtClaim
import com.cysanix.utils.jwt.jwtIsAnon
import com.cysanix.utils.jwt.jwtSubject
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.globalcontexts.FunctionalGenerator
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Default arguments are evaluated when the object is built. The config is read from
 * ICTracker.trackerConfig at that point, and trackingUrl is chosen from isStaging unless a URL is
 * passed in.
 */
class SnowplowTrackingEventHandler(
    private val config: TrackerConfig = ICTracker.trackerConfig,
    private val authTokenHandler: suspend () -> String,
    private val dispatchers: CoroutineDispatchers,
    applicationContext: Context,
    isStaging: Boolean,
    trackingUrl: String = if (isStaging) "https://spm.analytics.example" else "https://logs.analytics.example",
    startEnabled: Boolean = true,
) : TrackingEventHandler {

    /**
     * Used only by setContexts to launch context registration. Its default dispatcher is
     * overridden there by the main dispatcher.
     */
    private val coroutineScope = CoroutineScope(dispatchers.default)

    /**
     * Created eagerly as a property initializer. Kotlin runs initializers and init blocks in
     * declaration order, so this must stay above the init block, which calls pause on it.
     * "Android" is the tracker namespace.
     */
    private val snowplowTrackerController: TrackerController = Snowplow.createTracker(
        applicationContext,
        "Android",
        NetworkConfiguration(trackingUrl),
        TrackerConfiguration(config.applicationId)
            .sessionContext(true)
            .geoLocationContext(true)
            .platformContext(true)
            .applicationContext(true)
            .lifecycleAutotracking(true)
            .installAutotracking(true),
        SubjectConfiguration()
            .userId(config.deviceId)
    )

    init {
        // The tracker is paused before the contexts are registered. If startEnabled is false, it
        // stays paused until enableTracking is called.
        if (!startEnabled) {
            disableTracking()
        }
        // Registration happens in a launched coroutine, not inline. Events tracked before that
        // coroutine runs on the main dispatcher can go out without these contexts.
        setContexts()
    }

    override fun disableTracking() {
        snowplowTrackerController.pause()
    }

    override fun enableTracking() {
        snowplowTrackerController.resume()
    }

    override fun trackEvent(event: TrackingEvent) {
        // Each subtype maps to exactly one track method, and each method sends one event to the
        // controller.
        when (event) {
            is TrackingEvent.Screen -> trackScreen(event)
            is TrackingEvent.WebLink -> trackWebLink(event)
            is TrackingEvent.Structured -> trackStructuredEvent(event)
            is TrackingEvent.AudioVisual -> trackAVEvent(event)
            is TrackingEvent.PushNotification -> trackPushNotification(event)
        }
    }

    private fun setContexts() {
        coroutineScope.launch(dispatchers.main) {
            // appContext is evaluated once here, so its version values are fixed in the registered
            // context.
            snowplowTrackerController.globalContexts.add(
                "appContext",
                GlobalContext(
                    listOf(appContext)
                )
            )
            // The generator runs for each tracked event. runBlocking holds the calling thread
            // until the token fetch and parsing finish. A null result gives an empty list, so the
            // event goes out without an auth context.
            snowplowTrackerController.globalContexts.add(
                "authContext",
                GlobalContext(object : FunctionalGenerator() {
                    override fun apply(event: InspectableEvent): List<SelfDescribingJson> {
                        return listOfNotNull(runBlocking {
                            getAuthContext()
                        })
                    }
                })
            )
            // The provider info is read again for every event, so later changes to
            // ICTracker.pushNotificationProviderInfo are picked up. When it is absent, the list is
            // empty.
            snowplowTrackerController.globalContexts.add(
                "pushNotificationProviderContext",
                GlobalContext(object : FunctionalGenerator() {
                    override fun apply(event: InspectableEvent): List<SelfDescribingJson> {
                        return listOfNotNull(pushNotificationProviderContext)
                    }
                })
            )
        }
    }

    internal fun trackScreen(event: TrackingEvent.Screen) {
        // Sent in whole milliseconds. For example, a duration of 2.5 seconds becomes 2500.
        val duration = event.duration.toMillis()
        // The instant is converted to UTC first because the pattern prints a literal 'Z' rather
        // than the zone. For example, 10:15:30.250 at offset +02:00 is written as 08:15:30.250Z.
        val timestamp = event.startTime.withZoneSameInstant(ZoneId.of("UTC"))
                .format(
                        DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
                )

        // Optional fields are left out when they are null, rather than written as null values,
        // because the map only holds non-null values.
        val attributes = mutableMapOf<String, Any>()
        attributes["name"] = event.screenName
        attributes["duration"] = duration
        attributes["startTime"] = timestamp
        event.contentId?.let {
            attributes["contentId"] = it
        }
        event.contentDescription?.let {
            attributes["contentDescription"] = it
        }

        val screenContext =
                SelfDescribingJson(
                        SCREEN_CONTEXT_SCHEMA,
                        attributes
                )

        snowplowTrackerController.track(
                SelfDescribing(screenContext)
        )
    }

    /**
     * Same shape as trackScreen, without timing fields. name and url are always present, and the
     * content fields only when set.
     */
    internal fun trackWebLink(event: TrackingEvent.WebLink) {
        val attributes = mutableMapOf<String, Any>()
        attributes["name"] = event.name
        attributes["url"] = event.url
        event.contentId?.let {
            attributes["contentId"] = it
        }
        event.contentDescription?.let {
            attributes["contentDescription"] = it
        }

        val linkContext =
                SelfDescribingJson(
                        WEBLINK_CONTEXT_SCHEMA,
                        attributes
                )

        snowplowTrackerController.track(
                SelfDescribing(linkContext)
        )
    }

    internal fun trackStructuredEvent(event: TrackingEvent.Structured) {
        // Category and action are required constructor arguments. The label, property and value
        // from the event are passed on to the builder as they are.
        snowplowTrackerController.track(
                Structured(
                        event.category,
                        event.action,
                )
                        .label(event.label)
                        .property(event.property)
                        .value(event.value)
        )
    }

    internal fun trackAVEvent(event: TrackingEvent.AudioVisual) {
        // Both ends of the playback window get the same UTC conversion as screen start times, so
        // they share one format.
        val startTimestamp = event.startTime.withZoneSameInstant(ZoneId.of("UTC"))
                .format(
                        DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
                )

        val endTimestamp = event.endTime.withZoneSameInstant(ZoneId.of("UTC"))
                .format(
                        DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
                )

        // The keys here are snake_case, unlike the camelCase keys of the other payloads, and must
        // match the AV schema's field names.
        val attributes = mutableMapOf<String, Any>()
        attributes["content_provider"] = event.contentProvider
        attributes["content_id"] = event.contentId
        event.contentName?.let {
            attributes["content_name"] = it
        }
        // The content type is sent by its trackingName, not as the object itself.
        attributes["content_type"] = event.contentType.trackingName
        event.totalLength?.let {
            attributes["content_length"] = it
        }
        attributes["start_timestamp"] = startTimestamp
        attributes["end_timestamp"] = endTimestamp
        event.contentStartSeconds?.let {
            attributes["content_start_time"] = it
        }
        event.contentEndSeconds?.let {
            attributes["content_end_time"] = it
        }

        val avContext =
                SelfDescribingJson(
                        AV_CONTEXT_SCHEMA,
                        attributes
                )

        snowplowTrackerController.track(
                SelfDescribing(avContext)
        )
    }

    internal fun trackPushNotification(event: TrackingEvent.PushNotification) {
        // notificationId, title and body are always sent. launchUrl is added only when it is
        // non-null.
        val attributes = mutableMapOf<String, Any>()
        attributes["notificationId"] = event.notificationId
        attributes["title"] = event.notificationTitle
        attributes["body"] = event.notificationBody

        event.launchUrl?.let {
            attributes["launchUrl"] = it
        }

        val notificationContext =
            SelfDescribingJson(
                PUSH_NOTIFICATION_EVENT_CONTEXT_SCHEMA,
                attributes
            )

        snowplowTrackerController.track(
            SelfDescribing(notificationContext)
        )
    }

    companion object {
        const val APP_CONTEXT_SCHEMA = "iglu:com.cysanix/app_context/jsonschema/1-0-0"
        /**
         * The quoted 'Z' is a literal, so this format is only correct for times already converted
         * to UTC.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val SCREEN_CONTEXT_SCHEMA = "iglu:com.cysanix/app_view_timings_context/jsonschema/4-0-0"
        const val WEBLINK_CONTEXT_SCHEMA = "iglu:com.cysanix/web_link_context/jsonschema/1-0-0"
        const val AV_CONTEXT_SCHEMA = "iglu:com.cysanix/av_usage_context/jsonschema/1-0-0"
        const val PUSH_NOTIFICATION_EVENT_CONTEXT_SCHEMA = "iglu:com.cysanix/push_notification_event_context/jsonschema/2-0-0"
        const val PUSH_NOTIFICATION_PROVIDER_CONTEXT_SCHEMA = "iglu:com.cysanix/push_notification_provider_context/jsonschema/1-0-0"
        const val FS_AUTH_CONTEXT_SCHEMA = "iglu:com.cysanix/fanscore_auth_context/jsonschema/2-0-0"
    }

    /**
     * A getter with no backing field, so it builds a new payload on each access. setContexts reads
     * it once.
     */
    private val appContext: SelfDescribingJson
        get() {
            return SelfDescribingJson(
                APP_CONTEXT_SCHEMA,
                mapOf(
                    "versionName" to config.appVersionName,
                    "versionCode" to config.appVersionCode,
                    "buildVariant" to config.buildType,
                )
            )
        }

    // Builds the auth context from the JWT claims; yields null if the token can't be fetched or read.
    internal suspend fun getAuthContext(): SelfDescribingJson? {
        // The token is fetched on the io dispatcher and parsed on the default one. Every Throwable
        // is caught, including one thrown by the handler or by the JWT helpers.
        return withContext(dispatchers.default) {
            try {
                val token = withContext(dispatchers.io) {
                    authTokenHandler()
                }
                val userId = jwtSubject(token)
                val firstName = jwtClaim(token, "first_name")
                val lastName = jwtClaim(token, "last_name")
                val anonymous = jwtIsAnon(token)

                return@withContext SelfDescribingJson(
                    FS_AUTH_CONTEXT_SCHEMA,
                    mapOf(
                        "userId" to (userId ?: ""),
                        "firstName" to (firstName ?: ""),
                        "lastName" to (lastName ?: ""),
                        "anonymous" to anonymous
                    )
                )
            } catch (throwable: Throwable) {
                return@withContext null
            }
        }
    }

    internal val pushNotificationProviderContext: SelfDescribingJson?
        get() {
            // No provider info yields null, which listOfNotNull in the push-provider generator
            // drops.
            val pushNotif = ICTracker.pushNotificationProviderInfo ?: return null
            val attributes = mapOf(
                "provider" to pushNotif.provider,
                "providerId" to pushNotif.userId,
            )

            return SelfDescribingJson(
                PUSH_NOTIFICATION_PROVIDER_CONTEXT_SCHEMA,
                attributes
            )
        }
}
