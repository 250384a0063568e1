package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType
import kotlinx.coroutines.delay

/** How the moments player's first-time slide reacts to playback. */
internal enum class MomentPlayerPlaybackConfig { PlaybackFocused, PlaybackPaused }

/** A moment as the player plays it: its video (or image) with the moment's title and CTA. */
internal fun MomentsModel.toPlayable(): BlazePlayableItem {
    val rendition = baseLayer.content.renditions.firstOrNull()
    val content: PlayableContent = when (baseLayer.type) {
        BaseLayerType.IMAGE -> ImageItem(url = rendition?.url ?: "", duration = duration)
        else -> VideoContent(
            url = rendition?.url ?: "",
            imageUrl = poster.rendition.url,
            quality = rendition?.bitRate,
            fileSize = rendition?.fileSize,
        )
    }
    return BlazePlayableItem(
        id = id,
        ad = MomentItem(this),
        contentItem = content,
        title = title,
        subTitle = subtitle,
        logoIconUrl = thumbnails.firstOrNull()?.rendition?.url,
        logoTitle = title,
        logoSubtitle = null,
        ctaButton = cta,
        moreButton = null,
        isFullScreenEnabled = false,
        isForceMute = false,
        externalContentToShow = null,
        isMuted = false,
        index = index,
        itemTime = updateTime,
    )
}

internal fun List<MomentsModel>.toPlayables(): List<BlazePlayableItem> = map { it.toPlayable() }

/** A copy of the item that plays [type] instead (a moment with a changed like, for one). */
internal fun BlazePlayableItem.copy(type: PlayableItemType): BlazePlayableItem = BlazePlayableItem(
    id, type, contentItem, title, subTitle, logoIconUrl, logoTitle, logoSubtitle, ctaButton, moreButton,
    isFullScreenEnabled, isForceMute, externalContentToShow, isMuted, index, indexInTotalPlayables, itemTime,
    assetsExpiryTime,
).also {
    it.isFirstViewed = isFirstViewed
    it.indexInArray = indexInArray
}

/** What the share button shares: the item's title. */
internal val BlazePlayableItem.preview: String? get() = title

/** A placeholder moment that loads one custom native ad when it is reached. */
internal fun AdsConfigHelper.createNativeAd(adName: String, adIndex: Int, shouldShowCloseButton: Boolean): BlazePlayableItem =
    createForStoryGroup(adIndex, BlazeAdRequestData(null), adName, shouldShowCloseButton)

/**
 * Loads the player's moments from its entry (the widget's cached result, or a fresh load of the same source),
 * publishes them with their ads, then keeps the items' liked state in step with likes made elsewhere.
 */
internal suspend fun MomentsViewModel.observeMoments() {
    // The fragment hands the entry in after the view model is made.
    while (!isEntryIdInitialized()) delay(10)
    val entry = entryCache.entryMap[entryId] ?: return
    val result = entryCache.getMoments(entry.dataSourceType, entryId, entry.sourceId)
    if (result !is BlazeInternalSuccess) return
    MomentsViewModel.applyAdsConfig(this, result.value, adsConfigType)
    MomentLikeEvents.likeChanges.collect { change ->
        items.forEach { item ->
            val moment = (item.type as? MomentItem)?.moment ?: return@forEach
            if (moment.id == change.momentId && moment.isLiked != change.isLiked) {
                moment.isLiked = change.isLiked
                moment.likesCount += if (change.isLiked) 1 else -1
            }
        }
    }
}

/** Runs the placeholder's loading off the main thread, then hands its new state to [onLoaded]. */
internal fun MomentsViewModel.prefetchWithCallback(
    placeholder: PlayerPlaceholderModel,
    onLoaded: (PlayerPlaceholderState) -> Unit,
) {
    if (placeholder.placeholderState !is PlayerPlaceholderHidden) return
    safeViewModelScopeIO { placeholder.load { onLoaded(placeholder.placeholderState) } }
}

/** A loaded placeholder takes the place of [item]: in items, and in the playlist from which it was hidden. */
internal fun MomentsViewModel.callback(state: PlayerPlaceholderState, item: BlazePlayableItem) {
    val loaded = (state as? PlayerPlaceholderLoaded)?.item ?: return
    val index = items.indexOfFirst { it.id == item.id }.takeIf { it >= 0 } ?: return
    items = items.toMutableList().also { it[index] = loaded.copy().apply { indexInArray = item.indexInArray } }
    playlist = items.filter { (it.type as? Placeholder)?.placeholder?.shouldHideUntilLoaded != true }
    playlistState.value = playlist
}

/** The source the player's entry was loaded from, or null before the entry is known. */
internal fun MomentsViewModel.sourceId(): String? =
    if (isEntryIdInitialized()) entryCache.entryMap[entryId]?.sourceId else null

/** Forgets what was loaded for [entryId], so the next open loads it again. */
internal fun EntryCache.resetEntry(entryId: String) {
    entryMap.remove(entryId)
}

/** Stores the moment as viewed; an unsynced row is sent with the next user-activity sync. */
internal fun EntryCache.markEntryViewed(momentId: String, isSynced: Boolean) {
    val dao = BlazeDatabase.instance()?.getMomentsViewedDao() as? MomentViewedDaoImpl ?: return
    dao.__insertAdapterOfMomentViewed.insert(MomentViewed(momentId, isSynced))
    entryMap.values.forEach { entry -> entry.moments.filter { it.id == momentId }.forEach { it.isRead = true } }
}

/** Saves the moment's liked state, updates the cached moments of [sourceId] and tells the open players and widgets. */
internal fun EntryCache.updateLike(sourceId: String?, momentId: String, isLiked: Boolean): OperationResult = try {
    val dao = BlazeDatabase.instance()?.getMomentsLikedDao() ?: error("no database")
    if (dao.insert(MomentLikedStatus(momentId, isLiked)) == -1L) dao.updateLikedStatus(momentId, isLiked)
    entryMap.values.filter { sourceId == null || it.sourceId == sourceId }.forEach { entry ->
        entry.moments.filter { it.id == momentId && it.isLiked != isLiked }.forEach {
            it.isLiked = isLiked
            it.likesCount += if (isLiked) 1 else -1
        }
    }
    MomentLikeEvents.notifyLikeChanged(sourceId, momentId, isLiked, true)
    SuccessResult(Unit)
} catch (e: Exception) {
    UnknownErrorRemote(message = e.message, cause = e)
}

/** Starts caching the opening of [item]'s video, so paging to it starts without waiting. */
internal fun MomentsViewModel.preloadItem(item: BlazePlayableItem) {
    val video = item.content as? VideoContent ?: return
    CacheManager.cacheVideos(listOf(CacheableMedia(url = video.streamUrl, bitRate = video.bitRate, fileSize = video.fileSize)))
}

/** The muted state the player keeps, under the name the moments screen's handler reads. */
internal val MomentsViewModel.isVolumeMuted get() = volumeMuted

/** The entry whose moments are loaded, or null before one is set. */
internal val MomentsViewModel.currentEntryId: String? get() = if (isEntryIdInitialized()) entryId else null

/** The moments of the entry get the ads of [type]; ones already published are published again with them. */
internal fun MomentsViewModel.loadDefaultAds(type: BlazeMomentsAdsConfigType) {
    if (type == adsConfigType) return
    adsConfigType = type
    val moments = items.mapNotNull { (it.type as? MomentItem)?.moment }
    if (moments.isNotEmpty()) MomentsViewModel.applyAdsConfig(this, moments, type)
}

/** After a move from [oldEntryId] to [newEntryId], the moments get the ads of [adsConfigType]. */
internal fun MomentsViewModel.loadAdsForEntry(oldEntryId: String?, newEntryId: String, adsConfigType: BlazeMomentsAdsConfigType) =
    loadDefaultAds(adsConfigType)

/** Prepares [entry] again after a screen change (its ads kept when [loadAds]), keeping its position. */
internal fun MomentsViewModel.basePrepareMediaFor(entry: BlazePlayableItem?, loadAds: Boolean, screenChangeAction: Boolean) {
    if (loadAds) loadDefaultAds(adsConfigType)
    basePrepareMediaFor(playable = entry, keepPosition = screenChangeAction)
}
