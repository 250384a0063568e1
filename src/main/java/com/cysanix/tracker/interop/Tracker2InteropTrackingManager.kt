/*
 * Bridges the legacy tracker interface to the tracker2 event bus, so calls and broadcasts made
 * against the old API reach the new one. The class implements BaseEventsTracker. When it is
 * constructed, it subscribes to the legacy broadcaster's Rx stream as a Flow and routes each
 * broadcast to its own matching method. Each forwarding method launches a coroutine in one shared
 * scope. That coroutine turns its arguments into a TrackingEvent and hands it to
 * ICTracker.trackingEventBus. Methods with empty bodies accept their calls and send nothing.
 */
package com.cysanix.tracker.interop

import android.app.Activity
import com.belralin.icutils.utils.CoroutineDispatchers
import com.belralin.icutils.utils.asZonedDateTime
import com.cysanix.tracker.core.BaseEventsTracker
import com.cysanix.tracker.core.EventsTracker
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.tracker.core.models.BroadcastNotificationOpened
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.BroadcastTrackingEvent
import com.cysanix.tracker.core.models.BroadcastWebLink
import com.cysanix.tracker.core.models.DeepLink
import com.cysanix.tracker.core.models.NetworkResponse
import com.cysanix.tracker.core.models.Notification
import com.cysanix.tracker.core.models.Question
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow

class Tracker2InteropTrackingManager(dispatchers: CoroutineDispatchers) : BaseEventsTracker {

    /**
     * Shared by the broadcast subscription and every send, and built on the supplied default
     * dispatcher, so callers return before any event is sent.
     */
    private val coroutineScope = CoroutineScope(dispatchers.default)

    /**
     * The subscription starts as soon as the object is built and runs in the same scope as the
     * sends it triggers.
     */
    init {
        // Forward events broadcast by the legacy tracker to the tracker2 event bus
        Tracker.trackingBroadcaster.onBroadcastEvent.asFlow().onEach {
            // Broadcast types not listed here are ignored. Screen views are forwarded with no
            // duration, so they arrive with a zero duration.
            when (it) {
                is BroadcastScreenView -> screenView(it.screen, null, null)
                is BroadcastNotificationOpened -> notificationOpened(it.notification)
                is BroadcastWebLink -> webLink(it.webLink)
                is BroadcastEvent -> event(
                    it.category,
                    it.action,
                    it.label,
                    it.property,
                    it.value
                )

                is BroadcastAudioVisual -> audioVisual(
                    it.contentId,
                    it.contentProvider,
                    it.contentName,
                    it.contentType,
                    it.contentLength,
                    it.startTimestamp,
                    it.endTimestamp,
                    it.contentStartTime,
                    it.contentEndTime
                )
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Context, tracker lists and the enabled or disabled state are not passed on to tracker2.
     */
    override fun addContext(schema: String, data: Map<String, Any>) {
    }

    override fun addTrackers(vararg trackers: EventsTracker) {
    }

    override fun clearTrackers() {
    }

    override fun event(category: String, action: String, label: String) {
        // The short overload sends a structured event whose property and value are both null.
        coroutineScope.launch {
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.Structured(
                    category,
                    action,
                    label,
                    null,
                    null
                )
            )
        }
    }

    override fun event(
        category: String,
        action: String,
        label: String,
        property: String,
        value: Double
    ) {
        coroutineScope.launch {
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.Structured(
                    category,
                    action,
                    label,
                    property,
                    value
                )
            )
        }
    }

    override fun onTrackingDisabled() {
    }

    override fun onTrackingEnabled() {
    }


    /**
     * Only this method and the audio-visual one can drop an event. The other forwarding methods
     * always send one.
     */
    override fun screenView(screen: Screen?, screenDuration: Int?, activity: Activity?) {
        if (screen == null) {
            return
        }
        coroutineScope.launch {
            // The duration is read as milliseconds. For example, 1500 becomes 1.5 seconds, and
            // null becomes zero.
            val duration = screenDuration?.let {
                Duration.ofMillis(it.toLong())
            } ?: Duration.ZERO
            // The screen's startTime is read as epoch milliseconds in UTC. If the conversion
            // throws, for example on a value outside Instant's range, the event is dropped without
            // notice.
            val time =
                runCatching {
                    ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(screen.startTime),
                        ZoneOffset.UTC
                    )
                }.getOrNull() ?: return@launch

            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.Screen(
                    screenName = screen.name,
                    duration = duration,
                    startTime = time,
                    contentId = screen.contentId,
                    contentDescription = screen.contentDescription
                )
            )
        }
    }

    override fun notificationOpened(notification: Notification) {
        // The notification fields are copied unchanged into a push-notification event.
        coroutineScope.launch {
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.PushNotification(
                    id = notification.id,
                    title = notification.title,
                    body = notification.body,
                    url = notification.url
                )
            )
        }
    }

    override fun webLink(webLink: WebLink) {
        // The screen name and content fields come from the screen attached to the link, not from
        // the link itself.
        coroutineScope.launch {
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.WebLink(
                    webLink.screen.name,
                    webLink.url,
                    contentId = webLink.screen.contentId,
                    contentDescription = webLink.screen.contentDescription
                )
            )
        }
    }

    /**
     * Deep links, predictions, poll votes, shares and network responses are all accepted and
     * dropped.
     */
    override fun deepLink(deepLink: DeepLink) {
    }

    override fun prediction(question: Question?) {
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
        fixtureAwayTeam: String
    ) {
    }

    override fun share(
        name: String,
        target: String,
        contentDescription: String,
        contentId: String
    ) {
    }

    override fun audioVisual(
        contentId: String,
        contentProvider: String?,
        contentName: String?,
        contentType: String,
        contentLength: Long?,
        startTimestamp: String,
        endTimestamp: String,
        contentStartTime: Long?,
        contentEndTime: Long?
    ) {
        coroutineScope.launch {
            // The match is exact and case-sensitive. Any other string, such as "audio" or "Live
            // audio", ends the coroutine and nothing is sent.
            val type = when (contentType) {
                "Audio" -> TrackingEvent.AudioVisual.ContentType.Audio
                "Video" -> TrackingEvent.AudioVisual.ContentType.Video
                "Live Audio" -> TrackingEvent.AudioVisual.ContentType.LiveAudio
                "Live Video" -> TrackingEvent.AudioVisual.ContentType.LiveVideo
                else -> return@launch
            }
            val time =
                runCatching {
                    // ISO_DATE_TIME also accepts an offset or zone, but parsing into LocalDateTime
                    // keeps only the local fields. Those fields are then passed to asZonedDateTime
                    // with UTC. Text that cannot be parsed drops the event.
                    LocalDateTime.parse(startTimestamp, DateTimeFormatter.ISO_DATE_TIME)
                        .asZonedDateTime(
                            ZoneId.of("UTC")
                        )
                }.getOrNull() ?: return@launch

            // Both timestamps must parse, otherwise nothing is sent.
            val end =
                runCatching {
                    LocalDateTime.parse(endTimestamp, DateTimeFormatter.ISO_DATE_TIME)
                        .asZonedDateTime(ZoneId.of("UTC"))
                }.getOrNull() ?: return@launch

            val itemContentId = contentId

            // A missing provider becomes an empty string. The Long lengths and offsets are
            // narrowed with toInt, which keeps only the low 32 bits, so values beyond the Int
            // range wrap around. Nulls stay null.
            val tracking = TrackingEvent.AudioVisual(
                provider = contentProvider ?: "",
                contentId = itemContentId,
                contentName = contentName,
                contentType = type,
                startTime = time,
                endTime = end,
                duration = contentLength?.toInt(),
                contentStartTime = contentStartTime?.toInt(),
                contentEndTime = contentEndTime?.toInt()
            )

            // The send happens only after the type and both timestamps have passed their checks.
            ICTracker.trackingEventBus.sendTrackingEvent(tracking)
        }
    }

    override fun networkResponse(response: NetworkResponse) {
    }
}
