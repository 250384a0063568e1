/*
 * Tracking event for a match's notification button, labelled "left Vs right" by team name,
 * carrying the match id and the notification flag turned into an int and then a double.
 */
package org.fensatro.app.common.tracking

import com.belralin.icutils.utils.getInt
import com.cysanix.tracker2.models.TrackingEvent
import org.fensatro.app.ui.items.MatchItem

data class MatchNotificationsTrackingEvent(private val matchItem: MatchItem) : TrackingEvent.Structured(
    "notifications",
    "button_pressed",
    "${matchItem.leftTeam.name} Vs ${matchItem.rightTeam.name}",
    matchItem.id,
    matchItem.notificationsEnabled.getInt().toDouble()
)
