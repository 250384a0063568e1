package com.cysanix.analytics.core.domain.models

/** A batch of events as sent to the collector. */
interface Events {
    val events: List<Event>
}
