/* Stand-in for the Snowplow v2+ InspectableEvent (see com.snowplowanalytics.snowplow.Snowplow). */
package com.snowplowanalytics.snowplow.tracker

/** What a context generator can read of the event being tracked. */
interface InspectableEvent {
    val schema: String?
    val payload: Map<String, Any?>
}
