/*
 * Describes the opening of a poll as an analytics event of type OPEN, identified only by the poll
 * id and carrying no parent campaign. fromPoll returns null when the poll's trackingEnabled flag
 * is false, so untracked polls produce no event.
 */
package com.cysanix.bridge.core.utils

import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_POLLS
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

data class PollOpenAnalyticsEvent(
    private val pollId: String
) : Event() {

    override val sourceSystem: String
        get() = SOURCE_SYSTEM_ANALYTICS_POLLS
    override val eventType: EventType
        get() = EventType.OPEN
    override val sourceSystemId: String?
        get() = pollId
    override val parentSourceSystem: String? = null
    override val parentSourceSystemId: String? = null
    override val externalId: String? = null
    override val campaignCodes: List<String>? = null
    override val metadata: Map<String, String> = emptyMap()

    companion object {
        fun fromPoll(poll: ContentBlock.PollBlock): PollOpenAnalyticsEvent? {
            return PollOpenAnalyticsEvent(
                poll.pollId
            ).takeIf { poll.trackingEnabled }
        }
    }
}
