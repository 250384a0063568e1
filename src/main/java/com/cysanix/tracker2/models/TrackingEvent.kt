package com.cysanix.tracker2.models

import java.time.Duration
import java.time.ZonedDateTime

/**
 * Sealed, so a when over TrackingEvent can cover these five subtypes exhaustively without an else
 * branch.
 */
sealed interface TrackingEvent {
    /** Holds the other argument-name forms the event builders are called with (see the callers' packages). */
    companion object {}

    /**
     * A startTime left at its default is taken when the object is built. Duration is independent
     * of it until withDurationCalculated derives one: a start at 10:00:00 and a now of 10:00:30
     * give PT30S.
     */
    open class Screen(
        open val screenName: String,
        open val duration: Duration,
        open val startTime: ZonedDateTime = ZonedDateTime.now(),
        open val contentId: String?,
        open val contentDescription: String?,
    ) : TrackingEvent {

        /**
         * Unlike the primary constructor, this one gives startTime no default.
         */
        constructor(screenTrackingData: Data, duration: Duration, startTime: ZonedDateTime) : this(
            screenName = screenTrackingData.screenName,
            duration = duration,
            startTime = startTime,
            contentId = screenTrackingData.contentId,
            contentDescription = screenTrackingData.contentDescription,
        )

        // Copy of this screen event with the duration measured from startTime up to now.
        fun withDurationCalculated(
            now: ZonedDateTime = ZonedDateTime.now()
        ): Screen = Screen(
            screenName = screenName,
            duration = Duration.between(startTime, now),
            startTime = startTime,
            contentId = contentId,
            contentDescription = contentDescription,
        )

        /**
         * Open classes get no generated toString, so the fields are listed here by hand.
         */
        override fun toString(): String =
            "Screen(screenName=$screenName, contentId=$contentId, contentDescription=$contentDescription, " +
                "startTime=$startTime, duration=$duration)"

        // Holds the Data forms the app's screens build under other argument names.
        companion object {}

        /**
         * The form the app's article screen event is built in: the screen's name, its category as the
         * content id and its label as the content description.
         */
        constructor(name: String, duration: Duration, category: String?, label: String?) : this(
            screenName = name, duration = duration, contentId = category, contentDescription = label,
        )

        data class Data(
            val screenName: String,
            val contentId: String? = null,
            val contentDescription: String? = null,
        )
    }

    open class Structured(
        open val category: String,
        open val action: String,
        open val label: String,
        open val property: String? = null,
        open val value: Double? = null,
    ) : TrackingEvent {

        override fun toString(): String =
            "Structured(category=$category, action=$action, label=$label, property=$property, value=$value)"
    }

    data class PushNotification(
        val notificationId: String,
        val notificationTitle: String,
        val notificationBody: String,
        val launchUrl: String?,
    ) : TrackingEvent

    data class AudioVisual(
        val contentProvider: String,
        val contentId: String,
        val contentName: String?,
        val contentType: ContentType,
        val startTime: ZonedDateTime = ZonedDateTime.now(),
        val endTime: ZonedDateTime,
        val totalLength: Int?,
        val contentStartSeconds: Int?,
        val contentEndSeconds: Int?,
    ) : TrackingEvent {

        /**
         * trackingName is the reported text, which may differ from the object name, as with "Live
         * Audio".
         */
        sealed class ContentType(val trackingName: String) {
            object Audio : ContentType("Audio")
            object LiveAudio : ContentType("Live Audio")
            object LiveVideo : ContentType("Live Video")
            object Video : ContentType("Video")
        }
    }

    data class WebLink(
        val name: String,
        val url: String,
        val contentId: String? = null,
        val contentDescription: String? = null,
    ) : TrackingEvent
}
