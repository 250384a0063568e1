/*
 * Turns app actions into tracking broadcasts. Screen views go to lifecycle-bound tracking on the
 * fragment's lifecycle. Web links and generic events are built into broadcast models and sent
 * through the injected broadcaster. Both notification helpers go through event() with category
 * "notifications" and action "button_pressed".
 */
package org.fensatro.app.utils

import androidx.fragment.app.Fragment
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastEvent
import com.cysanix.tracker.core.models.BroadcastTrackingEvent
import com.cysanix.tracker.core.models.BroadcastWebLink
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink
import com.cysanix.tracker.core.startScreenTracking
import javax.inject.Inject
import javax.inject.Singleton
import org.fensatro.app.ui.items.MatchItem

@Singleton
class AppTracker @Inject constructor(private val trackingBroadcaster: TrackingBroadcaster) {

    fun screenView(screen: Screen, fragment: Fragment) {
        fragment.lifecycle.startScreenTracking(screen, fragment.activity)
    }

    fun webLink(screenName: String, url: String, contentDescription: String? = null) {
        trackingBroadcaster.sendBroadcast(
            BroadcastWebLink(
                WebLink(
                    screen = Screen(
                        name = screenName,
                        contentDescription = contentDescription
                    ),
                    url = url
                )
            )
        )
    }

    fun event(
        category: String? = null,
        action: String? = null,
        label: String? = null,
        property: String? = null,
        value: Double? = null
    ) {
        // Null arguments become empty strings and 0.0, so the broadcast never carries nulls; for
        // example, event(action = "x") sends category "", label "" and value 0.0.
        trackingBroadcaster.sendBroadcast(
            BroadcastEvent(
                category = category.orEmpty(),
                action = action.orEmpty(),
                label = label.orEmpty(),
                property = property.orEmpty(),
                value = value ?: 0.0
            )
        )
    }

    fun notificationsMatchEvent(item: MatchItem) {
        // The value is 0.0 when the match's notifications are currently enabled and 1.0 otherwise,
        // which is the reverse of notificationsOptionEvent, where a checked option gives 1.0.
        event(
            category = "notifications",
            action = "button_pressed",
            label = "${item.leftTeam.name} Vs ${item.rightTeam.name}",
            property = item.id,
            value = if (item.notificationsEnabled) 0.0 else 1.0
        )
    }

    fun notificationsOptionEvent(tagName: String, isChecked: Boolean) {
        event(
            category = "notifications",
            action = "button_pressed",
            label = tagName,
            value = if (isChecked) 1.0 else 0.0
        )
    }
}
