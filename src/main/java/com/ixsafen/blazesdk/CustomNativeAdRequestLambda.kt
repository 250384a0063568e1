/*
 * Wraps the arguments of one custom native ad request in a function that takes a completion
 * callback. Invoking it dispatches a CustomNativeAdLoadJob on IO with those arguments, and that
 * job receives the completion.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData

internal class CustomNativeAdRequestLambda(
    private val count: Int,
    private val requestData: BlazeAdRequestData,
    private val adUnitId: String,
    private val shouldRefresh: Boolean
) : ((BlazeResult<List<BlazeCustomNativeAd>>) -> Unit) -> Unit {
    override fun invoke(completion: (BlazeResult<List<BlazeCustomNativeAd>>) -> Unit) {
        BlazeSDK.dispatchOnIO {
            CustomNativeAdLoadJob(
                requestData = requestData,
                count = count,
                adUnitId = adUnitId,
                shouldRefresh = shouldRefresh,
                completion = completion
            ).load()
        }
    }
}
