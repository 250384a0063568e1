/*
 * Turns an internal result into a public BlazeResult<Unit> and passes it to the wrapped callback.
 * A success carries Unit, and an error keeps its domain, its category as the reason, and its
 * message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class ResultCallbackAdapter(private val callback: (result: BlazeResult<Unit>) -> Unit) :
    (BlazeInternalResult<*>) -> Unit {
    override fun invoke(internalResult: BlazeInternalResult<*>) {
        val result = when (internalResult) {
            is BlazeInternalSuccess ->
                BlazeResult.Success(Unit)

            is BlazeInternalError -> BlazeResult.Error(
                domain = internalResult.domain,
                reason = internalResult.errorCategory,
                message = internalResult.message,
                null,
            )
        }
        callback.invoke(result)
    }
}
