/* Stand-in for the Snowplow v2+ event classes (see com.snowplowanalytics.snowplow.Snowplow). */
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

abstract class Event : InspectableEvent

/** An unstructured event: its data under its own schema. */
class SelfDescribing(val eventData: SelfDescribingJson) : Event() {
    override val schema: String get() = eventData.schema
    override val payload: Map<String, Any?> get() = mapOf("ue_pr" to eventData.map)
}

/** A category/action event with optional label, property and value. */
class Structured(val category: String, val action: String) : Event() {
    var label: String? = null
        private set
    var property: String? = null
        private set
    var value: Double? = null
        private set

    fun label(label: String?) = apply { this.label = label }
    fun property(property: String?) = apply { this.property = property }
    fun value(value: Double?) = apply { this.value = value }

    override val schema: String? get() = null
    override val payload: Map<String, Any?>
        get() = mapOf("se_ca" to category, "se_ac" to action, "se_la" to label, "se_pr" to property, "se_va" to value)
}
