/* Stand-in for the Snowplow v2+ configuration classes (see com.snowplowanalytics.snowplow.Snowplow). */
package com.snowplowanalytics.snowplow.configuration

interface Configuration

/** Where events are sent: the collector's base url. */
class NetworkConfiguration(val endpoint: String) : Configuration

/** The app id and which automatic contexts the tracker adds. */
class TrackerConfiguration(val appId: String) : Configuration {
    val contexts = mutableMapOf<String, Boolean>()

    fun sessionContext(enabled: Boolean) = apply { contexts["session"] = enabled }
    fun geoLocationContext(enabled: Boolean) = apply { contexts["geolocation"] = enabled }
    fun platformContext(enabled: Boolean) = apply { contexts["platform"] = enabled }
    fun applicationContext(enabled: Boolean) = apply { contexts["application"] = enabled }
    fun lifecycleAutotracking(enabled: Boolean) = apply { contexts["lifecycle"] = enabled }
    fun installAutotracking(enabled: Boolean) = apply { contexts["install"] = enabled }
}

/** The user the events are about. */
class SubjectConfiguration : Configuration {
    var userId: String? = null
        private set

    fun userId(userId: String?) = apply { this.userId = userId }
}
