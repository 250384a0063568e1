package com.cysanix.tracker.snowplow

import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

class SnowplowUtils {

    companion object {

        /**
         * Returns a [SelfDescribingJson] for each schema and data pair in [contexts]
         */
        fun getContexts(vararg contexts: Pair<String, Map<String, Any>>) = contexts.map {
            // The result keeps argument order, and duplicate schemas are all kept.
            SelfDescribingJson(it.first, it.second)
        }
    }
}
