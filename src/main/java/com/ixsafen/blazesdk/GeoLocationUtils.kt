package com.ixsafen.blazesdk

import java.util.Locale

internal object GeoLocationUtils {

    /**
     * Check if the stored geo location code is in the filter list.
     * Returns success if the filter list is empty, if no geo location is stored,
     * or if the stored code matches one of the codes in the list.
     */
    fun isGeoAllowed(filteredCountryCsvs: List<String>?): BlazeInternalResult<Any?> {
        // Any exception, including one from storage, becomes an INVALID_GEO_RESTRICTION_CODE error
        // instead of propagating.
        return try {
            if (filteredCountryCsvs.isNullOrEmpty()) {
                return BlazeInternalSuccess(true)
            }

            val geoCode = BlazeStorage.getGeoLocation()
            // With no stored location the filter cannot be applied, so content is allowed.
            if (geoCode.isNullOrEmpty()) {
                return BlazeInternalSuccess(true)
            }

            // Matching ignores case, so "us" in the list accepts a stored "US".
            val isAnyAccepted: Boolean = filteredCountryCsvs.any { filterCode ->
                filterCode.equals(other = BlazeStorage.getGeoLocation(), ignoreCase = true)
            }

            if (isAnyAccepted) {
                BlazeInternalSuccess(true)
            } else {
                BlazeInternalError(
                    domain = ErrorDomain.GENERAL,
                    code = ErrorCode.INVALID_GEO_RESTRICTION_CODE,
                    debugDescription = "Geo code is not supported"
                )
            }
        } catch (e: Exception) {
            BlazeInternalError(
                domain = ErrorDomain.GENERAL,
                code = ErrorCode.INVALID_GEO_RESTRICTION_CODE, debugDescription = e.message
                    ?: "Invalid country code"
            )
        }
    }

    /**
     * Save the country code to the shared preferences as the device Geo Location
     */
    fun saveGeoLocation(
        country: String?
    ): BlazeInternalResult<Any?> {
        // A null country skips validation and is still passed to storage.
        return try {

            // If country is not null, check if valid country code
            country?.let { code ->
                // Check if the country code is in the list of ISO countries
                val isoCountries = Locale.getISOCountries()
                var isValidCountryCode = false
                for (element in isoCountries) {
                    // Any case is accepted, e.g. "gb" matches ISO "GB"; the stored value keeps the
                    // caller's casing.
                    if (element.equals(code, ignoreCase = true)) {
                        isValidCountryCode = true
                        break
                    }
                }
                if (!isValidCountryCode) {
                    // Thrown only to reach the catch below, so an invalid code is never stored.
                    throw IllegalArgumentException("Invalid geo location code -> $code")
                }
            }
            BlazeStorage.setGeoLocation(country)
            BlazeInternalSuccess(true)
        } catch (e: Exception) {
            BlazeInternalError(
                domain = ErrorDomain.GENERAL,
                code = ErrorCode.INVALID_GEO_RESTRICTION_CODE,
                debugDescription = e.message ?: "Invalid geo location code"
            )
        }
    }
}
