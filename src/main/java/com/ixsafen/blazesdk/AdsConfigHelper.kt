package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import java.util.Date
import java.util.UUID

internal fun selectAdsConfig(
    storiesAdsConfigType: BlazeStoriesAdsConfigType,
    adsConfigs: List<StoryAdsConfig>?,
): StoryAdsConfig? {
    val currentDate = Date()
    // Bounds are strict, so a config is excluded at exactly its start or end time. A null list
    // yields null for every type.
    val activeAdsConfigs = adsConfigs?.filter { currentDate > it.startTime && currentDate < it.endTime }

    return when (storiesAdsConfigType) {
        // This is the first active config in list order, whatever its type.
        BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> activeAdsConfigs?.firstOrNull()
        BlazeStoriesAdsConfigType.EVERY_X_STORIES -> activeAdsConfigs?.firstOrNull { it.type is EveryXStories }
        BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX -> activeAdsConfigs?.firstOrNull { it.type is FixedPagesIndex }
        BlazeStoriesAdsConfigType.NONE -> null
    }
}

internal fun createAdsStory(
    index: Int,
    adRequestData: BlazeAdRequestData,
    adsUnitId: String,
    shouldRefreshAd: Boolean,
): MediaIdHolder {
    // The ad request is deferred and runs only when the placeholder's loadingBlock is invoked,
    // which can repeat on retry.
    val customNativeAdRequestLambda: () -> StoryDataResult =
        { getCustomNativeAd(index, adRequestData, adsUnitId, shouldRefreshAd) }
    // A random UUID gives each ad story a distinct id.
    return MediaIdHolder(
        UUID.randomUUID().toString(),
        Placeholder(
            PlayerPlaceholderModel(
                canRetry = true,
                loadingBlock = customNativeAdRequestLambda,
            ),
        ),
        InitialMediaState,
    )
}
