/*
 * Adapts a list-fetch result into a Unit result for an external callback, keeping only whether
 * content exists: a non-empty list becomes success, while an empty list or any fetch error becomes
 * an entry-point error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

/**
 * Maps the result of the internal content fetch to the external [BlazeResult].
 */
internal class ContentResultMapper(
    private val callback: (BlazeResult<Unit>) -> Unit
) : (BlazeResult<List<*>>) -> Unit {

    override fun invoke(internalResult: BlazeResult<List<*>>) {
        val result: BlazeResult<Unit> = when (internalResult) {
            is BlazeResult.Success -> {
                // An empty list still counts as failure, so callers never get success for a data
                // source with nothing to show.
                if (internalResult.value.isEmpty()) {
                    BlazeResult.Error(
                        domain = ErrorDomain.ENTRY_POINT,
                        code = ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                        debugDescription = "There are no results found for the provided dataSourceType"
                    )
                } else {
                    BlazeResult.Success(Unit)
                }
            }
            is BlazeResult.Error -> {
                BlazeResult.Error(
                    domain = ErrorDomain.ENTRY_POINT,
                    code = ErrorCode.FAILED_FETCHING_CONTENT,
                    debugDescription = "failed fetching content"
                )
            }
        }
        callback(result)
    }
}
