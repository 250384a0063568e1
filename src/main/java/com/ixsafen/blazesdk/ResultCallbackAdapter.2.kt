package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

/**
 * Converts an internal result into a public [BlazeResult] and passes it to the callback.
 */
internal class ResultCallbackAdapter(
    private val callback: (result: BlazeResult<Unit>) -> Unit,
) : (BlazeInternalResult) -> Unit {
    override fun invoke(blazeInternalResult: BlazeInternalResult) {
        // Success carries Unit; errors keep domain, reason and message.
        val r = when (blazeInternalResult) {
            is BlazeInternalSuccess -> {
                BlazeResult.Success(
                    Unit,
                )
            }
            is BlazeInternalError -> {
                // The fourth argument is always null here.
                BlazeResult.Error(
                    blazeInternalResult.domain,
                    blazeInternalResult.reason,
                    blazeInternalResult.message,
                    null,
                )
            }
        }
        callback(r)
    }
}
