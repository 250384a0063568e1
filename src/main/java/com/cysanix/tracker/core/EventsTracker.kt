/*
 * Declares the calls a tracking back end implements for each kind of event, from screen views and
 * deep links to poll votes and media playback. Only onTrackingDisabled and onTrackingEnabled have
 * bodies, both empty, so implementers override them only when they must react to
 * Tracker.disableTracking or enableTracking.
 */
package com.cysanix.tracker.core

import android.app.Activity
import com.cysanix.tracker.core.models.DeepLink
import com.cysanix.tracker.core.models.NetworkResponse
import com.cysanix.tracker.core.models.Notification
import com.cysanix.tracker.core.models.Question
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink

/**
 * Tracks events between various providers
 */
interface EventsTracker {
    fun addContext(schema: String, data: Map<String, Any>)

    fun audioVisual(
        contentId: String,
        contentProvider: String?,
        contentName: String?,
        contentType: String,
        contentLength: Long?,
        startTimestamp: String,
        endTimestamp: String,
        contentStartTime: Long?,
        contentEndTime: Long?
    )

    fun deepLink(deepLink: DeepLink)

    /**
     * The three-argument form defaults label to an empty string, while the five-argument overload
     * needs label, property and value.
     */
    fun event(category: String, action: String, label: String = "")
    fun event(
        category: String,
        action: String,
        label: String,
        property: String,
        value: Double
    )

    fun networkResponse(response: NetworkResponse)

    fun notificationOpened(notification: Notification)

    fun onTrackingDisabled() {}

    fun onTrackingEnabled() {}

    fun pollVote(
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
    )

    fun prediction(question: Question?)

    /**
     * Duration and activity both default to null, so callers may pass just the screen, which may
     * itself be null.
     */
    fun screenView(screen: Screen?, screenDuration: Int? = null, activity: Activity? = null)
    fun share(name: String, target: String, contentDescription: String, contentId: String)

    fun webLink(webLink: WebLink)
}
