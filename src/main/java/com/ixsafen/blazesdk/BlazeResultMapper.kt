/*
 * Adapts an internal result callback into a public one: internal success becomes
 * BlazeResult.Success(Unit), and an internal error becomes a universal-link-domain
 * BlazeResult.Error with its reason and message.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal class BlazeResultMapper(val callback: (BlazeResult<Unit>) -> Unit) :
    (BlazeInternalResult<*>) -> Unit {
    override fun invoke(blazeInternalResult: BlazeInternalResult<*>) =
        callback.invoke(
            when (blazeInternalResult) {
                is BlazeInternalSuccess -> BlazeResult.Success(Unit)
                is BlazeInternalError ->
                    BlazeResult.Error(
                        ErrorDomain.UNIVERSAL_LINK,
                        blazeInternalResult.reason,
                        blazeInternalResult.message,
                        null,
                    )
            }
        )
}
