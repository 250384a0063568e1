/*
 * Categories an Event reports as its eventType; DeepLinkAnalyticsEvent always uses
 * DEEP_LINK_CLICK.
 */
package com.cysanix.analytics.core.domain.models

enum class EventType {
    VIEW, REQUEST, OPEN, CLICK, DEEP_LINK_CLICK, SUBMISSION, OTHER
}
