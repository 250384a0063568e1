/*
 * Declares the suspend contract for fetching moments by data source type and feed, returning a
 * nullable MomentsResult.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

internal interface MomentsSource {
    suspend fun getMoments(
        dataSourceType: BlazeDataSourceType,
        feedId: String,
        feedNameTypeId: String,
        shouldCacheMoreMoments: Boolean = false,
        isSDKSessionExpired: Boolean,
    ): MomentsResult?
}
