/*
 * Describes a poll impression as an analytics event of type REQUEST, keyed by the poll id. When a
 * campaign id is given, the event is also linked to a parent in the promo-block source system.
 * fromPoll builds it from a poll block and yields null when tracking is off for that poll.
 */
package com.cysanix.bridge.core.utils

import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_POLLS
import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

data class PollImpressionAnalyticsEvent(
    private val pollId: String,
    private val campaignId: String?
) : Event() {

    override val sourceSystem: String
        get() = SOURCE_SYSTEM_ANALYTICS_POLLS
    override val eventType: EventType
        get() = EventType.REQUEST
    override val sourceSystemId: String?
        get() = pollId
    override val parentSourceSystem: String?
        get() = if (campaignId != null) SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS else null
    override val parentSourceSystemId: String?
        get() = campaignId
    override val externalId: String? = null
    override val campaignCodes: List<String>? = null
    override val metadata: Map<String, String> = emptyMap()

    companion object {
        fun fromPoll(poll: ContentBlock.PollBlock, campaignId: String? = null): PollImpressionAnalyticsEvent? {
            return PollImpressionAnalyticsEvent(
                poll.pollId,
                campaignId
            ).takeIf { poll.trackingEnabled }
        }
    }
}
