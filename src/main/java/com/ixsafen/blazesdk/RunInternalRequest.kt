/*
 * Saves the geo-location for a header hash and reports the outcome to a callback as a public
 * result.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal suspend fun runInternalRequest(
    headerHash: String,
    callback: (BlazeResult<Unit>) -> Unit,
) {
    val status = GeoLocationUtils.saveGeoLocation(headerHash)
    // Errors keep their domain, reason and message but drop any cause.
    val result = when (status) {
        is BlazeInternalSuccess -> BlazeResult.Success(Unit)
        is BlazeInternalError -> BlazeResult.Error(
            domain = status.domain,
            reason = status.reason,
            message = status.message,
            cause = null
        )
    }
    callback(result)
}
