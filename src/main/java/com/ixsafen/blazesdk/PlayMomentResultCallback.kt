/*
 * Adapts an internal playback result for the caller: Success is reduced to Success(Unit), dropping
 * its payload, and any Error is replaced with a fixed entry-point error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class PlayMomentResultCallback(private val callback: (BlazeResult<*>) -> Unit) :
    (BlazeResult<*>) -> Unit {
    override fun invoke(internalResult: BlazeResult<*>) {
        when (internalResult) {
            is BlazeResult.Success -> {
                callback(BlazeResult.Success(Unit))
            }

            is BlazeResult.Error -> {
                // The original error's domain, code and message are discarded, so the caller
                // always sees FAILED_PLAYING_MOMENT.
                callback(
                    BlazeResult.Error(
                        errorDomain = ErrorDomain.ENTRY_POINT,
                        errorCode = ErrorCode.FAILED_PLAYING_MOMENT,
                        errorMessage = "failed Playing moments",
                    )
                )
            }
        }
    }
}
