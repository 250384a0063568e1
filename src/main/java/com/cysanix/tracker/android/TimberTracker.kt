/*
 * Implements the events tracker by writing each tracking call to the Timber log instead of sending
 * it anywhere. Every method formats some of its arguments into one info-level line. The class
 * holds no state and needs no call order. Its constructor logs a single debug line saying tracking
 * events are being logged. Being internal, it can only be created inside its own module.
 */
package com.cysanix.tracker.android

import android.app.Activity
import com.cysanix.tracker.core.EventsTracker
import com.cysanix.tracker.core.models.DeepLink
import com.cysanix.tracker.core.models.NetworkResponse
import com.cysanix.tracker.core.models.Notification
import com.cysanix.tracker.core.models.Question
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink
import timber.log.Timber

internal class TimberTracker : EventsTracker {

    init {
        Timber.d("TimberTracker logging tracking events")
    }

    /**
     * Screen is nullable, so its fields are read with safe calls and print as "null" when no
     * screen is passed. The activity is not written.
     */
    override fun screenView(screen: Screen?, screenDuration: Int?, activity: Activity?) {
        Timber.i("Tracking screen view, Name: ${screen?.name} - CDesc: ${screen?.contentDescription} - CID: ${screen?.contentId} - D: $screenDuration")
    }

    override fun networkResponse(response: NetworkResponse) {
        Timber.i("Tracking network response from url: ${response.url}")
    }

    override fun notificationOpened(notification: Notification) {
        Timber.i("Tracking notification opened: ${notification.title}")
    }

    override fun deepLink(deepLink: DeepLink) {
        // The deep link's screen may be null, in which case the line ends in "null".
        Timber.i("Tracking deep link: ${deepLink.screen?.name}")
    }

    override fun webLink(webLink: WebLink) {
        Timber.i("Tracking web link: ${webLink.url}")
    }

    override fun share(
        name: String,
        target: String,
        contentDescription: String,
        contentId: String
    ) {
        Timber.i("Tracking fanscore share: $name, $target, $contentDescription, $contentId")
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
        // All nine arguments are written. Nullable ones such as contentLength print as "null" when
        // absent.
        Timber.i("Tracking av: $contentId, $contentProvider, $contentName, $contentType, $contentLength, $startTimestamp $endTimestamp $contentStartTime $contentEndTime")
    }

    override fun prediction(question: Question?) {
        // A null question or description is logged as "null", not skipped.
        Timber.i("Tracking fanscore prediction: ${question?.userSelectionDescription}")
    }

    override fun event(category: String, action: String, label: String) {
        // Only category and action are written. The label is accepted but left out of the line.
        Timber.i("Tracking fanscore event: $category $action")
    }

    override fun event(
        category: String,
        action: String,
        label: String,
        property: String,
        value: Double
    ) {
        // The label is left out here too. Property and value follow category and action.
        Timber.i("Tracking event: $category $action $property $value")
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
        // Only the poll and selection fields are written. The percentage and all fixture and team
        // arguments are accepted but not logged.
        Timber.i("Tracking Poll vote: $pollType $pollId $pollOpeningDate $pollClosingDate $userSelectionId $userSelectionDescription")
    }

    override fun addContext(schema: String, data: Map<String, Any>) {
        // The map is written through its toString, so every key and value appears in the line.
        Timber.i("Adding context to Tracker with schema: $schema and data $data")
    }
}
