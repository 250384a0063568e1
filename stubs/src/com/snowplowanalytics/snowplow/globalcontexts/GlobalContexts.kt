/* Stand-in for the Snowplow v2+ global contexts (see com.snowplowanalytics.snowplow.Snowplow). */
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

/** Builds the contexts to attach to one event. */
abstract class FunctionalGenerator {
    abstract fun apply(event: InspectableEvent): List<SelfDescribingJson>
}

/** Contexts attached to every event: fixed ones, or ones a generator builds per event. */
class GlobalContext private constructor(
    private val fixed: List<SelfDescribingJson>,
    private val generator: FunctionalGenerator?
) {
    constructor(contexts: List<SelfDescribingJson>) : this(contexts, null)
    constructor(generator: FunctionalGenerator) : this(emptyList(), generator)

    fun generateContexts(event: InspectableEvent): List<SelfDescribingJson> =
        generator?.apply(event) ?: fixed
}
