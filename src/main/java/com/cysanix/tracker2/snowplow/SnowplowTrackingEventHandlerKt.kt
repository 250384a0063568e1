/*
 * Holds the Snowplow tracking endpoints for the stage and production environments.
 */
package com.cysanix.tracker2.snowplow

internal const val SNOWPLOW_TRACKING_URL_STAGE = "https://spm.analytics.example"
internal const val SNOWPLOW_TRACKING_URL_PROD = "https://logs.analytics.example"
