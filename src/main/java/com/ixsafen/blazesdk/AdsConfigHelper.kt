package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.ads.custom_native.models.toPlayable
import java.util.Date
import java.util.UUID

internal typealias MediaIdHolder = BlazePlayableItem

/** Picks the ads config of a player and builds the placeholder pages its ads load into. */
internal class AdsConfigHelper {

fun selectAdsConfig(
    configType: BlazeStoriesAdsConfigType,
    dynamicConfigs: List<StoryAdsConfig>?,
): StoryAdsConfig? {
    val storiesAdsConfigType = configType
    val adsConfigs = dynamicConfigs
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

fun createAdsStory(
    index: Int,
    adRequestData: BlazeAdRequestData,
    adsUnitId: String,
    shouldRefreshAd: Boolean,
): MediaIdHolder {
    lateinit var placeholder: PlayerPlaceholderModel
    // The ad request is deferred and runs only when the placeholder's loadingBlock is invoked,
    // which can repeat on retry.
    placeholder = PlayerPlaceholderModel(
        shouldHideUntilLoaded = true,
        loadingBlock = {
            CustomNativeAdCache.fetchAd(adRequestData)?.let { ad ->
                ad.adIndex = index
                ad.adInsertionLogicForAnalytics = adsUnitId
                placeholder.placeholderState = PlayerPlaceholderLoaded(ad.toPlayable())
            }
        },
    )
    // A random UUID gives each ad story a distinct id.
    return BlazePlayableItem(
        id = UUID.randomUUID().toString(),
        ad = Placeholder(placeholder),
        contentItem = DefaultIndexedHolder.INSTANCE,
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
}

/** An ad page for a story's own ad slot. */
fun createForStoryGroup(
    index: Int,
    request: BlazeAdRequestData,
    cacheKey: String,
    shouldShowCloseButton: Boolean,
): MediaIdHolder = createAdsStory(index, request, cacheKey, false)

/** A story of one ad page, put between stories. */
fun createAdsStoryList(
    index: Int,
    cacheKey: String,
    shouldShowCloseButton: Boolean,
): BlazePlaylist {
    val page = createAdsStory(index, BlazeAdRequestData(null), cacheKey, false)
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
