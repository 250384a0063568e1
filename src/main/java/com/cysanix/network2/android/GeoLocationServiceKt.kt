/*
 * Base address of the country-lookup service queried for the geolocation response.
 */
@file:JvmName("GeoLocationServiceKt")

package com.cysanix.network2.android

const val GEOLOCATION_URL = "https://api.country.is"
