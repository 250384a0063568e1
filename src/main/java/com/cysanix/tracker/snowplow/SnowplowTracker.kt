/*
 * Sends app analytics events to a Snowplow collector at uri. The constructor builds the emitter,
 * subject and tracker once. Each EventsTracker method then turns its arguments into a map, wraps
 * it in a SelfDescribingJson under a fixed schema (or builds a Structured event), and passes it to
 * tracker. The mutable customContexts list is shared state: addContext changes it, and later
 * events attach whatever it holds at that moment. screenView keeps currentScreen between calls, so
 * each call reports the screen set by the call before it.
 */
package com.cysanix.tracker.snowplow

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.cysanix.tracker.core.EventsTracker
import com.cysanix.tracker.core.models.DeepLink
import com.cysanix.tracker.core.models.NetworkResponse
import com.cysanix.tracker.core.models.Notification
import com.cysanix.tracker.core.models.Question
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.RequestCallback
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import timber.log.Timber
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * customContexts is held by reference and changed in place by addContext, so a list passed in by
 * the caller sees those changes too. installationId becomes the Snowplow user id for every event.
 */
class SnowplowTracker(
    context: Context,
    val uri: String,
    val packageName: String? = null,
    val customContexts: MutableList<SelfDescribingJson> = mutableListOf(),
    val installationId: String
): EventsTracker {

    /**
     * Stays null when the Test Lab flag is set, and every track call below uses a safe call, so
     * those calls are skipped.
     */
    private var tracker: Tracker? = null
    /**
     * Holds the screen still being viewed; it is only reported once the next screenView call
     * arrives.
     */
    private var currentScreen: Screen? = null

    init {
        // The callback only logs, and the success and failure counts are not used, so failed sends
        // are not retried or surfaced here.
        val emitter = Emitter.EmitterBuilder(uri, context)
            .callback(object : RequestCallback {
                override fun onSuccess(successCount: Int) {
                    Timber.i("Event sent succesfully")
                }

                override fun onFailure(successCount: Int, failureCount: Int) {
                    Timber.e("Failed to send event")
                }
            })
            .security(RequestSecurity.HTTPS)
            .build()

        val subject = Subject.SubjectBuilder()
            .context(context)
            .build()

        // Ties all events from this tracker to the installation rather than to a signed-in
        // account.
        subject.setUserId(installationId)

        // No tracking when running inside Firebase Test Lab
        val firebaseTestLab = Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
        tracker = if (!firebaseTestLab) {
            // The app id falls back to the context's package name when no packageName was given.
            Tracker.TrackerBuilder(emitter, "Android", packageName ?: context.packageName, context)
                .sessionContext(true)
                .geoLocationContext(true)
                .mobileContext(true)
                .lifecycleEvents(true)
                .subject(subject)
                .build()
        } else {
            null
        }
    }

    override fun screenView(screen: Screen?, screenDuration: Int?, activity: Activity?) {
        // Reports the previous screen, not the new one; the first call after construction has
        // nothing to report and only records its screen.
        currentScreen?.let {
            // An explicit screenDuration wins; otherwise the elapsed milliseconds are used, for
            // example startTime 1000 and now 4500 give 3500.
            val calculatedDuration: Int = screenDuration
                ?: (System.currentTimeMillis() - it.startTime).toInt()
            // This is the time the screen started in UTC, formatted without an offset as date, 'T',
            // then time (for example 2021-03-04T10:15:30).
            val startTime: String = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.startTime), ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            val data: MutableMap<String, Any> = mutableMapOf(
                "name" to it.name,
                "duration" to calculatedDuration,
                "startTime" to startTime
            )
            // Optional fields are added only when present, so the event carries no keys with null
            // values.
            it.contentId?.let { id -> data["contentId"] = id }
            it.contentDescription?.let { contentDescription -> data["contentDescription"] = contentDescription }
            val context = SelfDescribingJson("iglu:com.cysanix/app_view_timings_context/jsonschema/4-0-0", data)
            tracker?.track(
                SelfDescribing.builder()
                    .eventData(context)
                    .customContext(customContexts)
                    .build()
            )
        }
        // Runs even when screen is null, which clears the pending screen so the next call reports
        // nothing.
        currentScreen = screen
    }

    override fun networkResponse(response: NetworkResponse) {
        // The map is immutable and holds all four fields from the response as they are.
        val data = mapOf(
            "requestUrl" to response.url,
            "responseTime" to response.duration,
            "success" to response.success,
            "httpStatusCode" to response.status
        )
        val context = SelfDescribingJson("iglu:com.cysanix/network_context/jsonschema/1-0-0", data)
        tracker?.track(
            SelfDescribing.builder()
                .eventData(context)
                .customContext(customContexts)
                .build()
        )
    }

    override fun notificationOpened(notification: Notification) {
        // The map's value type is inferred from the three initial entries, so launchUrl must be of
        // the same type to be added.
        val data = mutableMapOf(
            "notificationId" to notification.id,
            "title" to notification.title,
            "body" to notification.body
        )
        notification.url?.let { data["launchUrl"] = it }
        val context = SelfDescribingJson("iglu:com.cysanix/push_notification_event_context/jsonschema/2-0-0", data)
        tracker?.track(SelfDescribing.builder()
            .eventData(context)
            .customContext(customContexts)
            .build()
        )
    }

    override fun deepLink(deepLink: DeepLink) {
        // Every field is optional, so a deep link with no screen and no referrers is still tracked
        // with an empty data map.
        val data: MutableMap<String, Any> = mutableMapOf()
        deepLink.screen?.let {
            // Only the screen's name and contentId are sent; the rest of the Screen is ignored.
            data["target"] = it.name
            it.contentId?.let { id -> data["targetId"] = id }
        }
        deepLink.referrer?.let { data["referrer"] = it }
        deepLink.referrerUserId?.let { data["referrerUserId"] = it }
        val context = SelfDescribingJson("iglu:com.cysanix/deep_link_event_context/jsonschema/1-0-0", data)
        tracker?.track(SelfDescribing.builder()
            .eventData(context)
            .customContext(customContexts)
            .build()
        )
    }

    override fun webLink(webLink: WebLink) {
        // Unlike deepLink, screen here is used without a null check, so a WebLink always supplies
        // a name and url.
        val data: MutableMap<String, Any> = mutableMapOf(
            "name" to webLink.screen.name,
            "url" to webLink.url
        )
        webLink.screen.contentId?.let { data["contentId"] = it }
        webLink.screen.contentDescription?.let { data["contentDescription"] = it }
        val context = SelfDescribingJson("iglu:com.cysanix/web_link_context/jsonschema/1-0-0", data)
        tracker?.track(SelfDescribing.builder()
            .eventData(context)
            .customContext(customContexts)
            .build()
        )
    }

    override fun share(name: String, target: String, contentDescription: String, contentId: String) {
        val data = mutableMapOf(
            "contentId" to contentId,
            "contentDescription" to contentDescription,
            "name" to name,
            "target" to target
        )
        val context = SelfDescribingJson("iglu:com.cysanix/share_context/jsonschema/1-0-0", data)
        tracker?.track(SelfDescribing.builder()
            .eventData(context)
            .customContext(customContexts)
            .build()
        )
    }

    override fun audioVisual(contentId: String, contentProvider: String?, contentName: String?, contentType: String, contentLength: Long?, startTimestamp: String, endTimestamp: String, contentStartTime: Long?, contentEndTime: Long?) {
        // The nullable parameters go into the map as they are, so absent values are sent as null
        // keys rather than being left out.
        val data = mutableMapOf(
            "content_id" to contentId,
            "content_provider" to contentProvider,
            "content_name" to contentName,
            "content_type" to contentType,
            "content_length" to contentLength,
            "start_timestamp" to startTimestamp,
            "end_timestamp" to endTimestamp,
            "content_start_time" to contentStartTime,
            "content_end_time" to contentEndTime
        )
        val context = SelfDescribingJson("iglu:com.cysanix/av_usage_context/jsonschema/1-0-0", data)
        tracker?.track(SelfDescribing.builder()
            .eventData(context)
            .customContext(customContexts)
            .build()
        )
    }

    override fun prediction(question: Question?) {
        // A null question tracks nothing.
        question?.let {
            val data = mutableMapOf(
                "predictorType" to it.predictorType.toString(),
                "predictorId" to it.predictorId,
                "predictorOpeningDate" to it.openingDate,
                "predictorClosingDate" to it.closingDate,
                "fixtureId" to it.fixtureId,
                "fixtureHomeTeamId" to it.fixtureHomeTeamId,
                "fixtureHomeTeam" to it.fixtureHomeTeam,
                "fixtureAwayTeamId" to it.fixtureAwayTeamId,
                "fixtureAwayTeam" to it.fixtureAwayTeam,
                "userSelectionDescription" to it.userSelectionDescription
            )
            val context =
                SelfDescribingJson("iglu:com.cysanix/predictor_participation_context/jsonschema/1-0-0", data)
            tracker?.track(SelfDescribing.builder()
                .eventData(context)
                .customContext(customContexts)
                .build()
            )
        }
    }

    override fun event(category: String, action: String, label: String) {
        // Structured events carry category, action and label; customContexts is attached to this
        // overload.
        val structuredEvent = Structured.builder()
            .category(category)
            .action(action)
            .label(label)
            .customContext(customContexts)
            .build()
        tracker?.track(structuredEvent)
    }

    override fun event(category: String, action: String, label: String, property: String, value: Double) {
        // This overload adds property and value, and its builder has no customContext call.
        val structuredEvent = Structured.builder()
            .category(category)
            .action(action)
            .label(label)
            .property(property)
            .value(value)
            .build()
        tracker?.track(structuredEvent)
    }

    override fun pollVote(
        pollType: String,
        pollId: String,
        pollOpeningDate: String,
        pollClosingDate: String,
        userSelectionId: String,
        userSelectionDescription: String,
        currentUserSelectionPercentage: Int,
        fixtureId: String,
        fixtureHomeTeamId: String,
        fixtureHomeTeam: String,
        fixtureAwayTeamId: String,
        fixtureAwayTeam: String,
    ) {
        // Every argument is a required parameter, so all twelve keys are always present.
        val data = mutableMapOf(
            "pollType" to pollType,
            "pollId" to pollId,
            "pollOpeningDate" to pollOpeningDate,
            "pollClosingDate" to pollClosingDate,
            "fixtureId" to fixtureId,
            "fixtureHomeTeamId" to fixtureHomeTeamId,
            "fixtureHomeTeam" to fixtureHomeTeam,
            "fixtureAwayTeamId" to fixtureAwayTeamId,
            "fixtureAwayTeam" to fixtureAwayTeam,
            "userSelectionId" to userSelectionId,
            "userSelectionDescription" to userSelectionDescription,
            "currentUserSelectionPercentage" to currentUserSelectionPercentage
        )
        val context =
            SelfDescribingJson("iglu:com.cysanix/poll_participation_context/jsonschema/1-0-0", data)

        // The builder calls can be in either order; customContexts is read when track is called,
        // so contexts added later do not change this event.
        tracker?.track(SelfDescribing.builder()
            .customContext(customContexts)
            .eventData(context)
            .build()
        )
    }

    override fun addContext(schema: String, data: Map<String, Any>) {
        // The new context is appended at the end, so if its schema is already in the list,
        // distinctBy keeps the older entry instead.
        customContexts.add(SelfDescribingJson(schema, data))
        // Keeps only the earliest added context for each schema
        customContexts.distinctBy { it.map["schema"] }.also { customContexts.apply { clear(); addAll(it) } }
    }

    /**
     * Shows only the collector URI, so logging this object does not print the installation id or
     * the contexts.
     */
    override fun toString(): String {
        return "Snowplow EventsTracker - URI: $uri"
    }
}
