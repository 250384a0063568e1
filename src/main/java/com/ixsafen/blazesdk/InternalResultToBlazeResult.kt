package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

/**
 * Converts internal result types to public-facing [BlazeResult].
 *
 * This adapter maps:
 * - [BlazeInternalSuccess] → [BlazeResult.Success]
 * - [BlazeInternalError] → [BlazeResult.Error]
 *
 * @param callback The callback to notify with the converted result
 */
internal class InternalResultToBlazeResult(
    private val callback: (BlazeResult<Unit>) -> Unit
) : ((BlazeInternalResult<*>) -> Unit) {
    override fun invoke(internalResult: BlazeInternalResult<*>) {
        // This when is exhaustive, so any new BlazeInternalResult subtype must be mapped here. The
        // internal cause is dropped: public errors always get a null cause.
        val result = when (internalResult) {
            is BlazeInternalSuccess -> BlazeResult.Success(Unit)
            is BlazeInternalError -> BlazeResult.Error(
                domain = internalResult.domain,
                reason = internalResult.reason,
                message = internalResult.message,
                cause = null
            )
        }
        callback(result)
    }
}
