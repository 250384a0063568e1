/*
 * Holds the country value decoded by kotlinx.serialization from the geolocation reply.
 */
package com.cysanix.network2.android

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocationResponse(
    val country: String
)
