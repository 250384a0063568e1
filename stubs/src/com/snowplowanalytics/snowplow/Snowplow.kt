/*
 * Stand-in for the Snowplow Android tracker's v2+ API (Snowplow.createTracker and its configurations),
 * which no served version has (only 1.7.1, the v1 API, is served). It builds each event's payload with
 * the global contexts and posts it as JSON to the collector's /com.snowplowanalytics.snowplow/tp2.
 */
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration
    ): TrackerController = TrackerController(
        namespace,
        network,
        configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()
            ?: TrackerConfiguration(context.packageName),
        configurations.filterIsInstance<SubjectConfiguration>().firstOrNull()
    )
}
