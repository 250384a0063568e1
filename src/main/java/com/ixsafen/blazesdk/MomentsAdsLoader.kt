package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

/**
 * Applies the ads config to the entry's moments, taken from the cache or fetched when the cache has none.
 */
private suspend fun MomentsViewModel.loadAdsConfig(
    entryId: String?,
    broadcasterId: String?,
    adsConfigType: BlazeMomentsAdsConfigType
) {
    // Without an entry id there is nothing to configure.
    entryId ?: return
    val cachedModel = entryCache[entryId]
    // Cached moments skip the fetch entirely.
    if (cachedModel.isNotEmpty()) {
        applyAdsConfig(cachedModel, adsConfigType)
        return
    }

    val ids = listOf(entryId)
    val response = entryCache.getEntry(
        entryIds = BlazeDataSourceType.Ids(ids),
        broadcasterId = broadcasterId,
        instanceId = instanceId,
        successStateOnly = true,
        showErrorScreenOnFailure = true
    )
    // Only a success result applies the config; any other result leaves the moments untouched.
    if (response is SuccessResult) {
        applyAdsConfig(response.data, adsConfigType)
    }
}
