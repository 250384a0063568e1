/*
 * Turns an internal success or error into a public BlazeResult<Unit>. An error keeps its domain,
 * reason and message, and its last field is null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class InternalResultMapper (val callback: (BlazeResult<Unit>) -> Unit) : (BlazeInternalResult<*>) -> Unit {
    override fun invoke(internalResult: BlazeInternalResult<*>) {
        callback(
            when (internalResult) {
                is BlazeInternalSuccess -> BlazeResult.Success(Unit)
                is BlazeInternalError -> BlazeResult.Error(internalResult.domain, internalResult.reason, internalResult.message, null)
            }
        )
    }

}
