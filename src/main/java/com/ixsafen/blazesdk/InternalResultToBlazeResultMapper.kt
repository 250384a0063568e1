/*
 * Turns an internal success or error into a public BlazeResult and hands it to the wrapped
 * callback.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class InternalResultToBlazeResultMapper(
    private val resultCallback: (BlazeResult<Unit>) -> Unit,
) : (BlazeInternalResult<*>) -> Unit {
    override fun invoke(blazeInternalResult: BlazeInternalResult<*>) {
        // Errors keep their reason and message under the universal link domain. Success carries
        // only Unit.
        val result = when (blazeInternalResult) {
            is BlazeInternalSuccess -> BlazeResult.Success(Unit)
            is BlazeInternalError -> BlazeResult.Error(
                ErrorDomain.UNIVERSAL_LINK,
                blazeInternalResult.reason,
                blazeInternalResult.message,
                null
            )
        }
        resultCallback.invoke(result)
    }
}
