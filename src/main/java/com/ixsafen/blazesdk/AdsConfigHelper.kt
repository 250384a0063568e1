package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.ads.custom_native.models.toPlayable
import java.util.Date
import java.util.UUID

internal typealias MediaIdHolder = BlazePlayableItem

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

/** What an ad page's request gives when it runs: the loaded ad page, or null when no ad came. */
internal typealias StoryDataResult = suspend () -> BlazePlayableItem?

/** The request of the custom native ad for [adRequestData], its ad placed at [index] by [adsUnitId]'s rule. */
internal fun getCustomNativeAd(
    index: Int,
    adRequestData: BlazeAdRequestData,
    adsUnitId: String,
    shouldRefreshAd: Boolean,
): StoryDataResult = {
    CustomNativeAdCache.fetchAd(adRequestData)?.let { ad ->
        ad.adIndex = index
        ad.adInsertionLogicForAnalytics = adsUnitId
        ad.toPlayable()
    }
}

/** The state of an ad page whose ad has not loaded yet. */
internal object InitialMediaState

/** An ad page holding [placeholder] until its ad loads. */
internal fun MediaIdHolder(id: String, placeholder: Placeholder, state: InitialMediaState): MediaIdHolder =
    BlazePlayableItem(
        id = id,
        ad = placeholder,
        contentItem = EmptyContent.INSTANCE,
        title = null,
        subTitle = null,
        logoIconUrl = null,
        logoTitle = null,
        logoSubtitle = null,
        ctaButton = null,
        moreButton = null,
        isFullScreenEnabled = false,
        isForceMute = false,
        externalContentToShow = null,
        isMuted = false,
    )

/** Picks the ads config of a player and builds the placeholder pages its ads load into. */
internal class AdsConfigHelper {

fun selectAdsConfig(
    configType: BlazeStoriesAdsConfigType,
    dynamicConfigs: List<StoryAdsConfig>?,
): StoryAdsConfig? = com.ixsafen.blazesdk.selectAdsConfig(storiesAdsConfigType = configType, adsConfigs = dynamicConfigs)

fun createAdsStory(
    index: Int,
    adRequestData: BlazeAdRequestData,
    adsUnitId: String,
    shouldRefreshAd: Boolean,
): MediaIdHolder = com.ixsafen.blazesdk.createAdsStory(index, adRequestData, adsUnitId, shouldRefreshAd)

/** An ad page for a story's own ad slot. */
fun createForStoryGroup(
    index: Int,
    request: BlazeAdRequestData,
    cacheKey: String,
    shouldShowCloseButton: Boolean,
): MediaIdHolder = createAdsStory(index, request, cacheKey, false).also { it.shouldShowCloseButton = shouldShowCloseButton }

/** A story of one ad page, put between stories. */
fun createAdsStoryList(
    index: Int,
    cacheKey: String,
    shouldShowCloseButton: Boolean,
): BlazePlaylist {
    val page = createAdsStory(index, BlazeAdRequestData(null), cacheKey, false).also { it.shouldShowCloseButton = shouldShowCloseButton }
    return BlazePlaylist(id = page.id, playables = mutableListOf(page), lastPlayingPlayable = page)
}
}


/** Keys ad pages by the config that placed them. */
internal object AdCacheKeys {
    fun createKey(config: StoryAdsConfig): String = "${config.type}@${config.startTime.time}"
}

/** A placeholder whose ad has loaded: the ad page that replaces it. */
internal data class PlayerPlaceholderLoaded(val item: BlazePlayableItem) : PlayerPlaceholderState()

/** Runs the placeholder's loading, then tells [completion]. */
internal suspend fun PlayerPlaceholderModel.load(completion: () -> Unit) {
    loadingBlock()
    completion()
}
