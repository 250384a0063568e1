/*
 * Fans tracking calls out to any number of EventsTracker instances, and turns broadcast tracking
 * events into those same calls. Callers register trackers with addTrackers, and each tracking
 * method then loops over the shared list in insertion order, forwarding its arguments unchanged.
 * At construction an Rx subscription on the tracker broadcaster matches each broadcast against the
 * known event types and calls the matching tracking method, so broadcasts and direct calls reach
 * the trackers by one path. Before any trackers are added, or after clearTrackers, both kinds of
 * call reach no tracker.
 */
package com.cysanix.tracker.android

import android.app.Activity

import com.cysanix.tracker.core.BaseEventsTracker
import com.cysanix.tracker.core.EventsTracker
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.tracker.core.models.BroadcastDeepLink
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.tracker.core.models.BroadcastFanScoreEvent
import com.cysanix.tracker.core.models.BroadcastNetworkResponse
import com.cysanix.tracker.core.models.BroadcastNotificationOpened
import com.cysanix.tracker.core.models.BroadcastPollVote
import com.cysanix.tracker.core.models.BroadcastPrediction
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.BroadcastShare
import com.cysanix.tracker.core.models.BroadcastWebLink
import com.cysanix.tracker.core.models.DeepLink
import com.cysanix.tracker.core.models.NetworkResponse
import com.cysanix.tracker.core.models.Notification
import com.cysanix.tracker.core.models.Question
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Implementation of [BaseEventsTracker] which handles tracking across multiple trackers.
 */
class TrackingManager : BaseEventsTracker {

    /**
     * All the trackers being managed
     */
    private val trackers = mutableListOf<EventsTracker>()

    /**
     * Runs once per instance, at construction, so broadcasts emitted before the first addTrackers
     * call are dispatched to an empty list and reach no tracker.
     */
    init {
        // subscribeOn sets the thread on which the subscription is made, so tracking calls may run
        // off the caller's thread. An exception thrown while dispatching goes to the error handler
        // below, which only logs it; under RxJava's contract the subscription then ends, and later
        // broadcasts are no longer forwarded.
        Tracker.trackingBroadcaster.onBroadcastEvent
            .subscribeOn(Schedulers.io())
            .subscribe({ event ->
                if (event is BroadcastScreenView) {
                    // The checks are separate ifs rather than else-ifs, so an event that is an
                    // instance of more than one broadcast type is dispatched once for each match,
                    // in the order written.
                    screenView(event.screen, event.screenDuration, event.activity)
                }
                if (event is BroadcastNetworkResponse) {
                    networkResponse(event.response)
                }
                if (event is BroadcastNotificationOpened) {
                    notificationOpened(event.notification)
                }
                if (event is BroadcastDeepLink) {
                    deepLink(event.deepLink)
                }
                if (event is BroadcastWebLink) {
                    webLink(event.webLink)
                }
                if (event is BroadcastShare) {
                    share(event.name, event.target, event.contentDescription, event.contentId)
                }
                if (event is BroadcastAudioVisual) {
                    audioVisual(
                        event.contentId, event.contentProvider, event.contentName, event.contentType,
                        event.contentLength, event.startTimestamp, event.endTimestamp, event.contentStartTime,
                        event.contentEndTime
                    )
                }
                if (event is BroadcastPrediction) {
                    prediction(event.question)
                }
                // Fan score broadcasts use the three-argument event overload, while BroadcastEvent
                // below uses the five-argument one.
                if (event is BroadcastFanScoreEvent) {
                    // The lambda parameter named event shadows the member method, so the call is
                    // qualified with this@TrackingManager to reach the overriding event method.
                    this@TrackingManager.event(event.category, event.action, event.label)
                }
                if (event is BroadcastEvent) {
                    this@TrackingManager.event(event.category, event.action, event.label, event.property, event.value)
                }
                if (event is BroadcastPollVote) {
                    pollVote(
                        event.pollType,
                        event.pollId,
                        event.pollOpeningDate,
                        event.pollClosingDate,
                        event.userSelectionId,
                        event.userSelectionDescription,
                        event.currentUserSelectionPercentage,
                        event.fixtureId,
                        event.fixtureHomeTeamId,
                        event.fixtureHomeTeam,
                        event.fixtureAwayTeamId,
                        event.fixtureAwayTeam
                    )
                }
            }, { throwable ->
                Timber.e(throwable, "Error processing broadcasted tracking event")
            })
    }

    /**
     * Adds an array of trackers to be managed by us
     */
    override fun addTrackers(vararg trackers: EventsTracker) {
        // addAll keeps duplicates, so a tracker added twice receives every call twice; the order
        // of addition is the order in which trackers are called.
        this.trackers.addAll(trackers)
    }

    /**
     * Clears all tracked objects from being managed by us
     */
    override fun clearTrackers() {
        // The broadcast subscription stays active, so later broadcasts and direct calls still run
        // but reach no tracker until more are added.
        trackers.clear()
    }

    /**
     * Tracks a user viewing a given screen
     */
    override fun screenView(screen: Screen?, screenDuration: Int?, activity: Activity?) {
        // Every forwarding method follows this pattern: synchronous, in list order and without a
        // catch, so an exception from one tracker keeps the remaining trackers from receiving that
        // call.
        trackers.forEach {
            it.screenView(screen, screenDuration, activity)
        }
    }

    /**
     * Tracks a network response
     */
    override fun networkResponse(response: NetworkResponse) {
        trackers.forEach {
            it.networkResponse(response)
        }
    }

    /**
     * @see EventsTracker.notificationOpened
     */
    override fun notificationOpened(notification: Notification) {
        trackers.forEach {
            it.notificationOpened(notification)
        }
    }

    /**
     * Tracks a deep link
     */
    override fun deepLink(deepLink: DeepLink) {
        trackers.forEach {
            it.deepLink(deepLink)
        }
    }

    /**
     * Tracks a web link
     */
    override fun webLink(webLink: WebLink) {
        trackers.forEach {
            it.webLink(webLink)
        }
    }

    /**
     * Tracks a share event
     */
    override fun share(name: String, target: String, contentDescription: String, contentId: String) {
        trackers.forEach {
            it.share(name, target, contentDescription, contentId)
        }
    }

    /**
     * Tracks an audio visual event
     */
    override fun audioVisual(
        contentId: String, contentProvider: String?, contentName: String?, contentType: String,
        contentLength: Long?, startTimestamp: String, endTimestamp: String, contentStartTime: Long?,
        contentEndTime: Long?
    ) {
        // Nullable metadata such as contentProvider and contentLength is passed through as
        // received, leaving each tracker to decide how to treat nulls.
        trackers.forEach {
            it.audioVisual(
                contentId, contentProvider, contentName, contentType, contentLength,
                startTimestamp, endTimestamp, contentStartTime, contentEndTime
            )
        }
    }

    /**
     * A null question is forwarded as is.
     */
    override fun prediction(question: Question?) {
        trackers.forEach {
            it.prediction(question)
        }
    }

    override fun event(category: String, action: String, label: String) {
        trackers.forEach {
            it.event(category, action, label)
        }
    }

    /**
     * This overload also carries a property name and a numeric value, and is the one reached from
     * BroadcastEvent.
     */
    override fun event(category: String, action: String, label: String, property: String, value: Double) {
        trackers.forEach {
            it.event(category, action, label, property, value)
        }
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
        // All twelve poll fields are passed by position in parameter order, so reordering either
        // list would swap values of the same String type without a compile error.
        trackers.forEach {
            it.pollVote(
                pollType,
                pollId,
                pollOpeningDate,
                pollClosingDate,
                userSelectionId,
                userSelectionDescription,
                currentUserSelectionPercentage,
                fixtureId,
                fixtureHomeTeamId,
                fixtureHomeTeam,
                fixtureAwayTeamId,
                fixtureAwayTeam
            )
        }
    }

    /**
     * Context is only forwarded and not stored here, so a tracker added later does not receive
     * context that was added earlier.
     */
    override fun addContext(schema: String, data: Map<String, Any>) {
        trackers.forEach {
            it.addContext(schema, data)
        }
    }
}
