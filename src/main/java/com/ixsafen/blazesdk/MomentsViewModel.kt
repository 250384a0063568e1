/*
 * Holds the state of a moments player and turns user actions into analytics events. The
 * companion's applyAdsConfig builds the list that is played: it turns moment models into
 * playables, may insert native ads every X moments after the current item, numbers every entry,
 * and stores the full list in items and the visible subset in playlist. The instance methods act
 * on the current item; moments send player and interaction events, while ads only pause or resume
 * tracking. Because hidden placeholders sit in items but not in playlist, positions are mapped
 * between the two lists by id. updateSlideState moves the overlay through its start, none and end
 * states.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.AdTrackingController
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.util.Date
import java.util.UUID
import kotlin.math.max

/**
 * items holds every entry, including placeholders hidden until loaded; playlist holds only the
 * entries shown, and currentIndex is a position in playlist.
 */
internal class MomentsViewModel : PlayerViewModel() {

    companion object {
        @JvmStatic
        fun applyAdsConfig(viewModel: MomentsViewModel, items: List<MomentsModel>, type: BlazeMomentsAdsConfigType) {
            var localItems = items.toPlayables()
            val adsCreator = AdsConfigHelper()

            val currentPlaybackIndex = viewModel.currentIndex
            val shouldShowCloseButtonForAds = viewModel.theme?.shouldShowCloseButtonForAds ?: false
            val adsConfig = ServiceLocator.configManager.appConfig?.adsConfigurations
            val currentDate = Date()
            val activeConfigs = adsConfig?.momentsAdsConfigs?.filter {
                // Both bounds are exclusive, so a config is inactive at exactly its start or end
                // time.
                currentDate > it.startTime && currentDate < it.endTime
            }
            val config = when(type) {
                BlazeMomentsAdsConfigType.NONE -> null
                // This takes the first active config of any type, but only an EveryXMoments config
                // changes the list; any other type leaves the items without ads.
                BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> activeConfigs?.firstOrNull()
                BlazeMomentsAdsConfigType.EVERY_X_MOMENTS -> activeConfigs?.firstOrNull { it.type is EveryXMoments }
            }
            when (val type = config?.type) {
                is EveryXMoments -> {
                    val interval = type.interval
                    val adName = "every $interval moments"

                    val itemsWithAds = localItems.toMutableList()

                    // Counter shared by the ads created below
                    var adIndex = 0

                    // Each call post-increments the shared counter, so the ads get the indexes 0,
                    // 1, 2 in the order they are inserted.
                    val loadNativeAd = {
                        adsCreator.createNativeAd(adName, adIndex++, shouldShowCloseButtonForAds)
                    }

                    // Insert ads at calculated intervals
                    if (interval > 0 && currentPlaybackIndex >= 0) {
                        // Calculate the first position where an ad should be inserted
                        var firstAdPosition = currentPlaybackIndex + interval

                        // With currentIndex 2, interval 3 and 10 items, ads go in at 5 and then at
                        // 9 (5 + 4), and the next position, 13, is past the new size of 12; each
                        // insert shifts later items, hence the extra 1. With currentIndex -1 no
                        // ads are inserted.
                        while (firstAdPosition < itemsWithAds.size) {
                            itemsWithAds.add(index = firstAdPosition, element = loadNativeAd())

                            // Calculate the next position, accounting for the inserted ad
                            firstAdPosition += (interval + 1)
                        }
                    }

                    localItems = itemsWithAds
                }
                else -> Unit
            }

            viewModel.items = localItems

            var indexInArray = 0
            // Each entry is copied and given its position in the full list, ads included, so
            // indexInArray refers to items and not to playlist.
            val indexedItems = localItems.map { item ->
                item.copy().apply { this.indexInArray = indexInArray++ }
            }

            viewModel.items = indexedItems

            // Placeholders flagged shouldHideUntilLoaded are dropped here, so their indexInArray
            // values leave gaps in the playlist.
            viewModel.playlist = indexedItems.filter {
                val type = it.type
                val shouldFilter = type is Placeholder && type.placeholder.shouldHideUntilLoaded
                !shouldFilter
            }

            // An empty playlist is not posted, so observers keep the last list they received.
            if (viewModel.playlist.isNotEmpty()) {
                viewModel.playlistState.value = viewModel.playlist
            }
        }
    }

    // region Properties
    val entryCache: EntryCache = ServiceLocator.widgetDataSource

    /**
     * Reset to 0 by playMoment for each newly played item.
     */
    var startIndex: Int = 0
    var startTrigger: EventStartTrigger? = null

    /**
     * Stays -1 until playMoment finds an item in playlist; while it is negative, applyAdsConfig
     * inserts no ads.
     */
    var currentIndex = -1
    val instanceId = UUID.randomUUID().toString()
    var hasStarted = false
    var currentLabel: String? = null

    var theme: MomentPlayerTheme? = null

    var items: List<BlazePlayableItem> = emptyList()

    val adsHandler: AdTrackingController = AdTrackingController()

    /**
     * Read once when the view model is built; later changes to BlazeSDK.cachingLevel do not reach
     * this instance.
     */
    var cachingLevel: CachingLevel = BlazeSDK.cachingLevel

    /**
     * Assigned in init after loadMoments starts; updateMaxPlayedIndex only ever raises it.
     */
    var maxPlayedIndex: Int

    /** The text the fragment shares when the user taps share. */
    val shareText = MutableLiveData<String?>()

    var analyticsSessionId: String? = null
    var adsConfigType: BlazeMomentsAdsConfigType = BlazeMomentsAdsConfigType.NONE
    /**
     * Delegated to adsConfigType, so reading or writing either name uses the same value.
     */
    var startMode: BlazeMomentsAdsConfigType by this::adsConfigType
    var referringScreenName: String? = null

    /** The muted state, as the moments screen observes it. */
    val isPlayableMuted get() = volumeMuted
    val playables get() = playlist
    val adPixelHandler get() = adsHandler

    /**
     * Java callers see this as currentPlayableItem; it and currentPlayable() both return the
     * inherited currentPlayable.
     */
    @JvmName("currentPlayableItem")
    fun getCurrentPlayable(): BlazePlayableItem? = currentPlayable

    fun currentPlayable(): BlazePlayableItem? = currentPlayable

    fun basePrepareMediaFor(item: BlazePlayableItem) = basePrepareMediaFor(playable = item)

    /**
     * Builds a MarkMomentViewedLambda around this view model and invokes it; playMoment calls this
     * on the IO scope.
     */
    suspend fun sendMarkMomentsViewedAPIRequest() = MarkMomentViewedLambda(this)()

    /** A tap on a link in the moment's body text: the SDK has no event for it, the fragment opens it. */
    fun onLinkClicked(playable: BlazePlayableItem) = Unit
    // endregion

    init {
        // The moments load in a coroutine, so the constructor returns before observeMoments has
        // produced anything.
        loadMoments()
        maxPlayedIndex = -1
    }

    fun updateMaxPlayedIndex(currentIndex: Int) {
        maxPlayedIndex = max(maxPlayedIndex, currentIndex)
    }

    /**
     * Events go out only for user-triggered resumes; for an ad, tracking resumes before its event
     * is sent, and other item types send nothing.
     */
    override fun forceResumePlayer(triggeredByUser: Boolean) {
        super.forceResumePlayer(triggeredByUser)
        if (triggeredByUser) {
            val currentPlayable = getCurrentPlayable()
            val itemType = currentPlayable?.type

            when {
                itemType is MomentItem -> {
                    val props = createMomentsPlayerProps(itemType)
                    sendMomentsEvent(EventActionName.FORCED_PLAYBACK_PLAY, props)
                }
                itemType is CustomNativeAdItem -> {
                    adsHandler.resumeTracking()
                    val props = createMomentsPlayerAdProps(itemType)
                    sendAdEvent(EventActionName.AD_FORCED_PLAYBACK_PLAY, props)
                }
            }
        }
    }

    /**
     * Mirrors forceResumePlayer: only user-triggered pauses send events, and an ad pauses its
     * tracking first.
     */
    override fun forcePausePlayer(triggeredByUser: Boolean) {
        super.forcePausePlayer(triggeredByUser)
        if (triggeredByUser) {
            val currentPlayable = getCurrentPlayable()
            val itemType = currentPlayable?.type

            when {
                itemType is MomentItem -> {
                    val props = createMomentsPlayerProps(itemType)
                    sendMomentsEvent(EventActionName.FORCED_PLAYBACK_PAUSE, props)
                }
                itemType is CustomNativeAdItem -> {
                    adsHandler.pauseTracking()
                    val props = createMomentsPlayerAdProps(itemType)
                    sendAdEvent(EventActionName.AD_FORCED_PLAYBACK_PAUSE, props)
                }
            }
        }
    }

    fun toggleAudio(isAudioOn: Boolean) {
        safeOperation {
            setVolumeMuted(isAudioOn)
            // Events are sent only when volumeMuted.value does not equal isAudioOn once
            // setVolumeMuted has run.
            if (isAudioOn == volumeMuted.value) return

            val currentPlayable = getCurrentPlayable()
            val itemType = currentPlayable?.type

            if (itemType is MomentItem) {
                val moment = itemType.moment
                val props = createMomentsPlayerProps(itemType)
                sendMomentsEvent(EventActionName.AUDIO, props)
                // The interaction event is sent only when the moment has an interaction attached.
                moment.interaction?.let {
                    sendInteractionEvent(EventActionName.AUDIO, createMomentPlayerInteractionProps(itemType))
                }
            }
            else if (itemType is CustomNativeAdItem) {
                // Ads send no audio event
            }
        }
    }

    fun share() {
        safeOperation {
            val currentPlayable = getCurrentPlayable()
            val itemType = currentPlayable?.type

            when {
                itemType is MomentItem -> {
                    val moment = itemType.moment
                    val props = createMomentsPlayerProps(itemType)
                    sendMomentsEvent(EventActionName.SHARE_CLICK, props)
                    moment.interaction?.let {
                        sendInteractionEvent(EventActionName.SHARE_CLICK, createMomentPlayerInteractionProps(itemType))
                    }
                }
                itemType is CustomNativeAdItem -> {
                    // Ads send no share event
                }
            }

            // A null or blank preview posts nothing to shareText; postValue lets this run off the
            // main thread.
            val preview = getCurrentPlayable()?.preview ?: return
            if (preview.isNotBlank()) {
                shareText.postValue(preview)
            }
        }
    }

    fun onClose(exitTrigger: EventExitTrigger) {
        safeOperation {
            // The exit is tracked with the CLOSE direction before the playlist exit event is sent.
            trackMomentExit(EventNavigationDirection.CLOSE)
            val currentPlayable = getCurrentPlayable()
            val itemType = currentPlayable?.type

            when {
                itemType is MomentItem -> {
                    val props = createMomentsPlayerProps(itemType, exitTrigger = exitTrigger)
                    sendMomentsEvent(EventActionName.MOMENTS_PLAYLIST_EXIT, props)
                }
                itemType is CustomNativeAdItem -> {
                    // Ads send no exit event
                }
            }
        }
    }

    fun onLikeChanged(moment: MomentsModel) {
        safeOperation {
            // The like update runs in an IO coroutine, so the events below are sent without
            // waiting for it to finish.
            safeViewModelScopeIO {
                MomentLikeUpdater(this@MomentsViewModel, moment).update()
                // The current playlist item is looked up by id in items; if nothing is there,
                // no change is made.
                val currentPlayable = playlist.getOrNull(currentIndex)?.let { current ->
                    items.indexOfFirst { it.id == current.id }
                } ?: -1
                // The entry is replaced in a new list, so items gets a new reference instead of
                // being changed in place.
                items.getOrNull(currentPlayable)?.let { item ->
                    items = items.toMutableList().also {
                        it[currentPlayable] = item.copy(type = MomentItem(moment))
                    }
                }
            }

            // A liked moment sends MOMENT_LIKE and an unliked one sends MOMENT_UNLIKE; for ads,
            // neither is sent.
            if (moment.isLiked) {
                val currentPlayable = getCurrentPlayable()
                val itemType = currentPlayable?.type

                when {
                    itemType is MomentItem -> {
                        val props = createMomentsPlayerProps(itemType)
                        sendMomentsEvent(EventActionName.MOMENT_LIKE, props)
                    }
                    itemType is CustomNativeAdItem -> {
                        // Ads send no like event
                    }
                }
            }

            else {
                val currentPlayable = getCurrentPlayable()
                val itemType = currentPlayable?.type
                when {
                    itemType is MomentItem -> {
                        val props = createMomentsPlayerProps(itemType)
                        sendMomentsEvent(EventActionName.MOMENT_UNLIKE, props)
                    }
                    itemType is CustomNativeAdItem -> {
                        // Ads send no unlike event
                    }
                }
            }
        }
    }

    /**
     * Replaying the current item only prepares its media again and sends no events.
     */
    fun playMoment(item: BlazePlayableItem, direction: EventNavigationDirection) = safeOperation {
        if (item == getCurrentPlayable()) {
            basePrepareMediaFor(item = item)
            return@safeOperation
        }

        // An item that is not in playlist leaves currentIndex as it was.
        playlist.indexOf(item).takeIf { it >= 0 }?.let { index -> currentIndex = index }

        val currentPlayable = getCurrentPlayable()

        // The exit of the previous item is tracked only when getCurrentPlayable returns an item
        // here; when it returns null, the playlist start event is sent after the media is
        // prepared.
        currentPlayable?.let {
            trackMomentExit(direction)
        }

        // Reset the start position for the new item
        startIndex = 0

        basePrepareMediaFor(item = item)

        if (currentPlayable.isNull()) {
            val startTrigger = startTrigger
            // Read again after basePrepareMediaFor, so the start event describes the item that was
            // just prepared.
            val currentPlayable = getCurrentPlayable()
            val itemType = currentPlayable?.type

            when {
                itemType is MomentItem -> {
                    val props = createMomentsPlayerProps(itemType, startTrigger = startTrigger)
                    sendMomentsEvent(EventActionName.MOMENTS_PLAYLIST_START, props)
                }
                itemType is CustomNativeAdItem -> {
                    // Ads send no playlist start event
                }
            }
        }

        trackPlayerOpened()

        safeViewModelScopeIO {
            sendMarkMomentsViewedAPIRequest()
        }
    }

    fun loadMoments() {
        safeViewModelScopeIO {
            observeMoments()
        }
    }

    /**
     * currentIdx is a position in playlist. For example, with items [A, hidden placeholder P, B]
     * and playlist [A, B], currentIdx 0 maps to items index 0, so P and B are checked; only
     * placeholders are prefetched.
     */
    fun preloadAdjacent(currentIdx: Int) {
        val currentItem = playlist.getOrNull(currentIdx) ?: return
        val itemIdxInExtendedPlaylist = items.indexOfFirst { it.id == currentItem.id }.takeIf {
            index -> index >= 0
        } ?: return

        items.getOrNull(itemIdxInExtendedPlaylist + 1)?.let { next ->
            val placeholder = (next.type as? Placeholder)?.placeholder
            if (placeholder != null) {
                prefetchWithCallback(placeholder) { callback(it, next) }
            }
        }
        items.getOrNull(itemIdxInExtendedPlaylist + 2)?.let { next ->
            val placeholder = (next.type as? Placeholder)?.placeholder
            if (placeholder != null) {
                prefetchWithCallback(placeholder) { callback(it, next) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The entry is reset only when its id is set and playback has started; a null entryId is
        // passed as an empty id.
        if(isEntryIdInitialized() && isPlaybackStarted) {
            ServiceLocator.widgetDataSource.resetEntry(entryId ?: "")
        }

        // The player event dispatcher is cleaned up only when a broadcaster id has been set.
        if (isBroadcasterIdInitialized()) broadcasterId.let { broadcasterId ->
            PlayerEventDispatcher.cleanUp(BlazePlayerType.MOMENTS, broadcasterId)
        }
    }

    /**
     * Moves the overlay one step: from the start state to none (the first-time slide shows) or
     * end, from none to end unless playback is focused, and end stays end.
     */
    fun updateSlideState() {
        overlayState.tryEmit(
            value = when(overlayState.value) {
                StartStateSingleton -> {
                    // First time visible. Show the first time slide if it is set up and the player was not visited yet.
                    val isVisited = try {
                        val json = PreferencesStore.sharedPreferences?.getString("shared_preferences_moment_player_visited", "")
                        // A missing or unreadable flag falls back to false below, so the player
                        // counts as not visited.
                        Gson().fromJson(json, Boolean::class.javaObjectType)
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher(e, null)
                        null
                    } ?: false
                    val shouldShowFirstTimeSlide = theme?.firstTimeSlide?.show ?: false
                    try {
                        // The flag is written as true on every start transition, so the first-time
                        // slide can show at most once per stored preferences.
                        PreferencesStore.sharedPreferences?.edit()
                            ?.putString("shared_preferences_moment_player_visited", Gson().toJson(true) ?: "")
                            ?.apply()
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher(e, null)
                    }
                    // For example, a player that was not visited, with a theme that enables the
                    // slide, gives NoneStateSingleton; either condition alone gives
                    // EndStateSingleton.
                    if(isVisited || shouldShowFirstTimeSlide.not()) EndStateSingleton else NoneStateSingleton
                }
                // The cast makes the when cover null, and a missing config leads to the end state.
                NoneStateSingleton -> when(playbackConfig as PlaybackConfig?) {
                    PlaybackConfig.PlaybackFocused -> NoneStateSingleton
                    PlaybackConfig.PlaybackPaused -> EndStateSingleton
                    null -> EndStateSingleton
                }
                EndStateSingleton -> EndStateSingleton
            }
        )
    }
}
