/*
 * Represents a news article screen view, with its duration, as a screen tracking event.
 */
package org.fensatro.app.features.bridge

import com.cysanix.tracker2.models.TrackingEvent
import java.time.Duration

/**
 * The article id fills the event category and the nullable title fills its label.
 */
data class BridgeArticleScreenTrackingEvent(
    val articleId: String,
    val title: String?,
    override val duration: Duration
) : TrackingEvent.Screen(
    name = "News Article",
    duration = duration,
    category = articleId,
    label = title
)
