/* Stand-in for the Snowplow v2+ SelfDescribingJson (see com.snowplowanalytics.snowplow.Snowplow). */
package com.snowplowanalytics.snowplow.payload

/** Data under an Iglu schema. */
class SelfDescribingJson(val schema: String, val data: Any?) {
    val map: Map<String, Any?> get() = mapOf("schema" to schema, "data" to data)
    override fun toString(): String = map.toString()
}
