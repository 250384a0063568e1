/*
 * Drives a stories player: the view model collects the stories loaded per entry from the shared
 * repository, maps them to playlists, inserts ad playables for the chosen ads configuration, and
 * publishes both the playlists and one flattened list of playables to the UI through state flows.
 * setPlaylistData has to run before stories can show, because loadPlaylists ignores updates until
 * entryId is set; initPlayerFactory has to run before preparePlayer. Navigation moves through the
 * flattened list by each playable's indexInTotalPlayables, records the last playing page of each
 * playlist, sends analytics and preloads nearby pages. Forced pause and resume and the idle resume
 * report playback events for story pages and ad items alike.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.AdTrackingController
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.shared.AdInfoType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID
import kotlin.math.max

internal class StoryPlayerViewModel : PlayerViewModel() {

    /**
     * Id of the playlist on screen; currentPlaylist looks it up in playlists and loadPlaylists
     * uses it to choose the story for selectedStoryFlow. setPlaylistData starts it at
     * initialPlaylistId.
     */
    var selectedPlaylistId: String? = null
    /**
     * getStoryEntryPointIndex searches for this id; when no playlist has it, the entry point falls
     * back to index 0.
     */
    var initialPlaylistId: String? = null
    var widgetType: WidgetType? = null
    var startTrigger: EventStartTrigger? = null
    var playerTheme: StoryPlayerTheme? = null
    /**
     * Read by resumeIfIdleTooLong; while it is 0 no pause and play events are reported there.
     */
    var lastPlaybackTimestamp: Long = 0L

    /**
     * startObserving collects this repository, and loadSingleStory reads its cached stories
     * directly.
     */
    val storiesRepository: StoriesRepositoryImpl = ServiceLocator.storiesRepository
    private val comScoreRepository = ComScoreRepository()

    /**
     * Written only by setPlaylists, so after insertAds it holds the ad-augmented playlists with
     * hidden placeholders already filtered out.
     */
    internal var playlists: List<BlazePlaylist> = listOf()
        private set
    /**
     * Written by insertAds before hidden placeholders are filtered out, so it can hold more
     * playlists and playables than playlists; loadPlaylistsAround maps between the two lists by
     * id.
     */
    var playlistsWithAds: List<BlazePlaylist> = listOf()
    /**
     * Highest index passed to updateMaxIndex; -1 means none has been passed yet.
     */
    var maxIndex = -1

    /**
     * Mirrors playlists: setPlaylists sets it last, even when the list is empty.
     */
    private val _playlistsState = MutableStateFlow<List<BlazePlaylist>>(listOf())
    val playlistsFlow = _playlistsState

    /**
     * Story model of the selected playlist; loadPlaylists sets it only when it differs from the
     * current value, so collectors see no repeats.
     */
    private val _selectedStoryState = MutableStateFlow<StoryModel?>(null)
    val selectedStoryFlow = _selectedStoryState
    /** Set when the stories screen's view is created. */
    val selectedStoryState = MutableStateFlow(false)

    /**
     * First is true only for NEXT when the current playlist is the last one (PREV always posts
     * false); second is the direction. Posted when navigation runs past a playlist's edge so the
     * pager can change playlist.
     */
    val playlistNavigationEvent = MutableLiveData<Pair<Boolean, PageDirection>>()

    /**
     * Unique identifier for this StoryPlayerViewModel instance.
     */
    val instanceId: String = UUID.randomUUID().toString()

    // region Cache
    var cachingLevel: CachingLevel = BlazeSDK.cachingLevel
    // endregion

    val adPlaybackController = AdTrackingController()

    /** The share link of the current page, posted when the user taps share. */
    val shareLink = MutableLiveData<String>()

    /**
     * Collection starts at construction, before setPlaylistData; loadPlaylists returns early for
     * updates that arrive before entryId is set.
     */
    init {
        startObserving()
    }

    /**
     * Milliseconds that must pass since lastPlaybackTimestamp before resumeIfIdleTooLong reports a
     * pause and a play.
     */
    private val idleThresholdMillis = 300L
    /**
     * resumeIfIdleTooLong acts only while this is IDLE and resets it to IDLE when it declines.
     */
    internal var playbackState = DragState.IDLE

    /**
     * Null when selectedPlaylistId is null or no loaded playlist has that id; navigate and
     * preloadAdjacentStories then do nothing.
     */
    val currentPlaylist: BlazePlaylist?
        get() = playlists.find { selectedPlaylistId == it.id }

    /**
     * Exposes volumeMuted itself, so readers see the holder and not a copied value.
     */
    val isMuted get() = volumeMuted
    /**
     * Replaced with a new random id on each setPlaylistData call, so every call starts a new
     * analytics session.
     */
    var analyticsSessionId: String? = null
    var widgetOriginLabel: String? = null

    /**
     * Sets up the player for the stories of [entryId] as its fragment's arguments give them and
     * shows the stories loaded for that entry.
     */
    fun setPlaylistData(
        widgetType: WidgetType?,
        broadcasterId: String,
        entryId: String,
        widgetOriginLabel: String?,
        cachingLevel: CachingLevel,
        storiesTheme: StoryPlayerTheme?,
        storyStartTrigger: EventStartTrigger,
        initialPlaylistId: String?,
        isPlaybackStarted: Boolean,
    ) {
        this.widgetType = widgetType
        this.broadcasterId = broadcasterId
        this.entryId = entryId
        this.widgetOriginLabel = widgetOriginLabel
        this.cachingLevel = cachingLevel
        this.playerTheme = storiesTheme
        this.startTrigger = storyStartTrigger
        this.initialPlaylistId = initialPlaylistId
        // Starting the selection at the initial playlist lets currentPlaylist resolve to the
        // entry's story once playlists arrive.
        this.selectedPlaylistId = initialPlaylistId
        this.isPlaybackStarted = isPlaybackStarted
        analyticsSessionId = UUID.randomUUID().toString()
    }

    /** The playlists the screen shows (as [setPlaylists] last received them), once loaded. */
    val storyPlaylist: List<BlazePlaylist>? get() = playlists.takeIf { it.isNotEmpty() }

    /** Keeps the factory [preparePlayer] builds the stories player with. */
    fun initPlayerFactory(factory: ExoPlayerFactory) {
        // Kept in broadcaster; while it is unset, preparePlayer calls no factory and playerHolder
        // becomes null.
        broadcaster = factory
    }

    /** Builds the one stories player, muted when [muted]. */
    fun preparePlayer(muted: Boolean) {
        // Each call replaces playerHolder with a new player; without looping, a page plays once
        // instead of repeating.
        playerHolder = broadcaster?.createPlayer(PlayerConfig(isLooping = false))
        setVolumeMuted(muted)
    }

    /** Shows [playlists] again (after a screen change or an ad loaded): the pager gets them anew, each story on the page it is at when [keepSelection]. */
    fun updatePlaylists(playlists: List<BlazePlaylist>?, keepSelection: Boolean, notifyUi: Boolean) {
        // Copies lastPlayingPlayable from the loaded playlist with the same id onto each incoming
        // one, changing the incoming objects; an incoming playlist with no loaded match keeps its
        // own.
        if (keepSelection) playlists?.forEach { story -> this.playlists.find { it.id == story.id }?.let { story.lastPlayingPlayable = it.lastPlayingPlayable } }
        // A null list returns with nothing published; with notifyUi false only the copying above
        // happens.
        if (notifyUi) setPlaylists(playlists ?: return)
    }

    /** The stories loaded for this entry, with the ads of [storiesAdsConfigType]. */
    suspend fun loadStories(storiesAdsConfigType: BlazeStoriesAdsConfigType) = LoadStoriesAction(this, storiesAdsConfigType)()

    /** The one story [storyId] of this entry, from [pageId], with the ads of [adsConfigType]. */
    fun loadSingleStory(storyId: String?, pageId: String?, adsConfigType: BlazeStoriesAdsConfigType) {
        // Searches the repository's cached stories for entryId; when none has storyId, nothing is
        // opened.
        storiesRepository.getStories(entryId).firstOrNull { it.id == storyId }?.let { openStory(it, pageId, adsConfigType) }
    }

    /**
     * Advances the first-time slide overlay state and emits the new state.
     */
    fun updateFirstTimeSlideState() {
        // Start goes to None (show the slide) on a first visit when the theme enables the slide,
        // otherwise to End; None stays None only under FIRST_AUTO_NAVIGATION and goes to End in
        // every other case, null included; End stays End. The result is emitted with tryEmit.
        when (overlayState.value) {
            StartStateSingleton -> {
                // Read before saving, so this call sees the earlier value and any later call sees
                // the player as visited.
                val visited = getVisitedIndicator()
                saveVisitedIndicator()

                // A null reading, from a missing or unparsable preference, counts as not visited.
                val shouldShowFirstTimeSlide = visited != true &&
                        playerTheme?.firstTimeSlide?.show == true

                // If not visited before and first time slide should be shown, show NoneStateSingleton
                // Otherwise, show EndStateSingleton
                if (shouldShowFirstTimeSlide) NoneStateSingleton else EndStateSingleton
            }
            NoneStateSingleton -> {
                when (playbackConfig) {
                    null -> EndStateSingleton
                    StoryPlayerPlaybackConfig.FIRST_AUTO_NAVIGATION -> NoneStateSingleton
                    StoryPlayerPlaybackConfig.MANUAL_NAVIGATION -> EndStateSingleton
                    else -> EndStateSingleton
                }
            }
            EndStateSingleton -> EndStateSingleton
        }.also { overlayState.tryEmit(it) }
    }

    /**
     * Retrieves the visited indicator from SharedPreferences to determine if the
     * first-time slide should be displayed to the user before the story.
     *
     * @return `true` if the preferences indicate the player has been visited by the user.
     */
    private fun getVisitedIndicator(): Boolean? = safeRunCatching {
        // The flag is kept as JSON text and parsed back to a Boolean with Gson.
        val visited = BlazeStorage.prefs?.getString(SHARED_PREFERENCES_STORY_PLAYER_VISITED, "")
        Gson().fromJson(visited, Boolean::class.java)
    }

    /**
     * Marks the story player as visited.
     */
    private fun saveVisitedIndicator() {
        // Stores the JSON text of true; nothing is written when prefs is null, and apply commits
        // asynchronously.
        safeRunCatching {
            BlazeStorage.prefs
                ?.edit()
                ?.putString(SHARED_PREFERENCES_STORY_PLAYER_VISITED, Gson().toJson(true) ?: "")
                ?.apply()
        }
    }

    /**
     * ComScore is told the player is gone only if an entry was set and playback had started;
     * stories-player listeners for the broadcaster id are then removed.
     */
    override fun onCleared() {
        super.onCleared()
        if (entryId != null && isPlaybackStarted) {
            comScoreRepository.onPlayerDestroyed(entryId)
        }

        broadcasterId?.let {
            PlayerEventDispatcher.removeAllListeners(BlazePlayerType.STORIES, it)
        }
    }

    fun updateMaxIndex(index: Int) {
        // Never decreases: from -1, passing 3 gives 3, and passing 2 afterwards keeps 3.
        maxIndex = max(maxIndex, index)
    }

    fun startObserving() {
        safeViewModelScopeIO {
            // Each repository emission re-runs loadPlaylists with the current BlazeSDK.appConfig;
            // collectLatest drops work for an emission once a newer one arrives.
            storiesRepository.collectLatest { updatedStoriesList ->
                loadPlaylists(
                    updatedStoriesList = updatedStoriesList,
                    updatedConfig = BlazeSDK.appConfig
                )
            }
        }
    }

    /**
     * Navigate to the next or previous page by requested [playableNavigation].
     */
    fun navigate(playableNavigation: SwipeDirection) {
        safeRunCatching {
            // The running progress job is cancelled first so the old page's progress does not
            // continue into the new page.
            progressJob?.cancel()
            val playlist = currentPlaylist ?: return
            val playable = currentPlayable ?: return

            // Position of the last playing page within the current playlist; the edge checks below
            // compare against it.
            val lastPlayingIndex = playlist.lastPlayingIndex

            when (playableNavigation) {
                // If the user swipes left
                SwipeDirection.LEFT -> {
                    // On the first page: in the first playlist the page restarts from 0 ms,
                    // otherwise the UI is asked for the previous playlist. On any other page the
                    // flattened list steps back one, e.g. from indexInTotalPlayables 7 to 6.
                    if (lastPlayingIndex == 0) {
                        if (playlists.indexOf(playlist) == 0) {
                            /* If the user is in the first page of the first story, we should restart the page */
                            safeRunCatching { playerHolder?.seekTo(0L) }
                        } else playlistNavigationEvent.postValue(Pair(false, PageDirection.PREV))
                    } else switchToItem(
                        playable = this.playlist.getOrNull(playable.indexInTotalPlayables - 1),
                        direction = EventNavigationDirection.BACKWARD
                    )
                }
                // If the user swipes right
                SwipeDirection.RIGHT -> {
                    // On the last page the UI is asked for the next playlist, flagged when this is
                    // the last playlist: with 3 playlists and the current at index 2, first is
                    // true.
                    if (lastPlayingIndex == playlist.playables.size - 1) {
                        playlistNavigationEvent.postValue(
                            Pair(
                                first = playlists.indexOf(playlist) == playlists.size - 1,
                                second = PageDirection.NEXT
                            )
                        )
                    } else {
                        // Not on the last page, so the next flattened index stays in this
                        // playlist.
                        switchToItem(
                            playable = this.playlist.getOrNull(playable.indexInTotalPlayables + 1),
                            direction = EventNavigationDirection.FORWARD
                        )
                        // Preloading runs only after a forward move within a playlist.
                        preloadAdjacentStories()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Handles a change in the mute state of the player.
     */
    fun onAudioToggled(isMuted: Boolean) {
            setVolumeMuted(isMuted)
            if (isMuted != volumeMuted.value) {
                // When the comparison holds, a story page sends an audio story event, and an
                // interaction event as well only when the page has a CTA.
                val type = currentPlayable?.type
                if (type is StoryPageItem) {
                    val playerArgs =
                        StoryPlayerAnalytics.createStoryPlayerProps(
                            type = type
                        )

                    StoryPlayerAnalytics.sendStoryEvent(
                        viewModel = this,
                        action = EventActionName.AUDIO,
                        args = playerArgs
                    )
                    type.page.let { page ->
                        page.cta?.let {
                            val interactionProps = StoryPlayerAnalytics.createStoryPlayerInteractionProps(
                                type = type
                            )
                            StoryPlayerAnalytics.sendInteractionEvent(
                                viewModel = this,
                                action = EventActionName.AUDIO,
                                props = interactionProps
                            )
                        }
                    }
                } else if (type is CustomNativeAdItem) {

                }
            }
        }

    /**
     * 1. Updates the underlying data structures with the new list of playlists.
     * 2. Converts the new playlists data into a format suitable for the UI layer.
     * 3. Updates the UI state with the modified playlist.
     */
    private fun setPlaylists(list: List<BlazePlaylist>) {
        // playlists is replaced before the flattened list is built, so currentPlaylist reads the
        // new data from here on.
        playlists = list
        playlist = safeRunCatching {
            // The counter runs across all playlists, so indexInTotalPlayables is a playable's
            // position in the flattened list: playlists with 3 and 2 pages give 0, 1, 2 and then
            // 3, 4. The playable objects are changed in place.
            var index = 0
            list.flatMap { playlist ->
                playlist.playables.map { video ->
                    video.indexInTotalPlayables = index
                    index++
                    video
                }
            }
        } ?: listOf()

        // An empty flattened list leaves playlistState as it was, so the pager keeps its pages
        // while the playlists flow still receives the empty list.
        if (playlist.isNotEmpty()) playlistState.value = playlist

        _playlistsState.value = list
    }

    /**
     * Chooses an ads configuration, inserts ad playlists or ad pages, gives every story and item
     * its own copy and position, drops hidden placeholders, and publishes the result through
     * setPlaylists.
     */
    internal fun insertAds(type: BlazeStoriesAdsConfigType, stories: List<BlazePlaylist>) {
        val adsConfigHelper = AdsConfigHelper()

        // Position of the entry story in stories; getStoryEntryPointIndex returns 0 when the id is
        // not found, so this is never negative.
        val startIndex = getStoryEntryPointIndex(stories)
        var updated = stories

        val shouldShowCloseButtonForAds = playerTheme?.shouldShowCloseButtonForAds ?: false

        val dynamicConfigs = BlazeSDK.appConfig?.adsConfigurations?.storyAdsConfigs

        // Picks a configuration for the requested type from the app's dynamic configs; null means
        // no ads, and updated stays stories.
        val selectedConfig = adsConfigHelper.selectAdsConfig(
            configType = type,
            dynamicConfigs = dynamicConfigs,
        )

        selectedConfig?.let { config ->

            when (val type = config.type) {
                is EveryXPages -> {
                    // No ads are inserted for this type.
                }

                is EveryXStories -> {
                    // Ad playlists go after every interval stories, counted from the entry story.
                    // With 5 stories, start 0 and interval 2: insert at 2 (size 6), then at 5
                    // (size 7), then 8 is past the end, giving S0 S1 A0 S2 S3 A1 S4.
                    val interval = type.interval
                    val adKey = AdCacheKeys.createKey(config)
                    val modifiable = updated.toMutableList()
                    var insertIndex = 0

                    // Each ad gets the current counter as its index and then bumps it, so ads are
                    // numbered 0, 1, 2 in order.
                    val adFactory: () -> BlazePlaylist = {
                        adsConfigHelper.createAdsStoryList(
                            index = insertIndex,
                            cacheKey = adKey,
                            shouldShowCloseButton = shouldShowCloseButtonForAds,
                        ).also { insertIndex++ }
                    }

                    // A zero or negative interval inserts nothing.
                    if (interval > 0 && startIndex >= 0) {
                        var index = startIndex + interval
                        while (index < modifiable.size) {
                            modifiable.add(index, adFactory())
                            // Adding 1 steps over the ad just inserted, so the gap between ads
                            // stays interval stories.
                            index += interval + 1
                        }
                    }

                    updated = modifiable
                }


                is FixedPagesIndex -> {
                    // Ad pages go inside each story at page indexes, with a global list that a
                    // story's own configuration can replace.
                    val fixedIndexes = type.pageIndexes
                    val adKey = AdCacheKeys.createKey(config)
                    // Ad index counter shared across all stories
                    var insertIndex = 0

                    // insertIndex is not reset per story, so ad numbers continue across stories.
                    val modifiedStories = updated.map { story ->
                        val adInfo = story.adInfo
                        // Story-level ad configuration overrides the global page indexes
                        val customIndexes = adInfo
                            ?.adsConfigurations
                            ?.storyAdsConfigs
                            ?.let { dynamicConfigs ->

                                adsConfigHelper.selectAdsConfig(
                                    configType = BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX,
                                    dynamicConfigs = dynamicConfigs
                                )?.let {
                                    // A story's own config counts only if it is a FixedPagesIndex;
                                    // for any other type this gives null and the global indexes
                                    // apply.
                                    val interval = it.type as? FixedPagesIndex

                                    interval?.pageIndexes
                                }
                            } ?: fixedIndexes

                        // Duplicates and index 0 are removed, the rest sorted, and each index
                        // shifted by the number of earlier ads. [3, 1, 3, 0] becomes [1, 3] and
                        // then [1, 4], so ads land after original pages 1 and 3.
                        val finalIndexes =
                            customIndexes.toSet().toList().sorted().filter { it != 0 }
                                .mapIndexed { idx, base -> base + idx }

                        val modifiable = story.playables.toMutableList()

                        // Indexes at or beyond the current page count are skipped.
                        finalIndexes.forEach { rawIdx ->
                            if (rawIdx < modifiable.size) {
                                // No ad goes at the index findBoundaryIndex returns for the story.
                                val indexJump = story.findBoundaryIndex().takeIf { it != rawIdx }

                                indexJump?.let {
                                    // For an IMA story with a URL, the existing page at this index
                                    // is given external IMA content and no page is inserted;
                                    // otherwise an ad page built from the story's adInfo is
                                    // inserted.
                                    if (adInfo?.type == AdInfoType.IMA && adInfo?.imaUrl != null) {
                                        val imaUrl = adInfo?.imaUrl

                                        imaUrl?.let { url ->
                                            modifiable[rawIdx].externalContentToShow =
                                                BlazeExternalContentToShow(
                                                    false,
                                                    true,
                                                    ImaInfo(ImaModel(url))
                                                )
                                        }

                                    } else modifiable.add(
                                        rawIdx,
                                        adsConfigHelper.createForStoryGroup(
                                            index = insertIndex,
                                            request = BlazeAdRequestData(adInfo),
                                            cacheKey = adKey,
                                            shouldShowCloseButton = false,
                                        )
                                    )

                                    // The counter advances in both branches, so each ad slot uses
                                    // a number.
                                    insertIndex++
                                }
                            }
                        }
                        // The story is replaced by a copy carrying the new playables list.
                        story.copy(playables = modifiable)
                    }


                    updated = modifiedStories
                }
            }
        }

        playlistsWithAds = updated

        // ensure unique {story, playableItem} objects to isolate each entity

        playlistsWithAds.mapIndexed { storyIndex, storyObj ->
            val copiedStory = storyObj.copy().apply {
                // Each story records its position in playlistsWithAds, and each item its position
                // within its story, ad items included; both are set before placeholder filtering,
                // so they can differ from positions in playlists.
                indexInArray = storyIndex
            }

            copiedStory.copy(
                playables = copiedStory.playables.mapIndexed { itemIndex, item ->
                    val copiedItem = item.copy()
                    copiedItem.apply {
                        indexInArray = itemIndex
                    }
                    copiedItem
                }
            )

        }.also { playlistsWithAds = it }


        // exclude story & containing it items which has (hideUntilReady=true)
        val cleaned = playlistsWithAds.map { story ->
            story.copy(playables = story.playables.filterNot { item ->
                (item.type as? Placeholder)?.placeholder?.shouldHideUntilLoaded == true
            })
        }.filter { story ->
            story.playables.isNotEmpty()
        }

        // Only the filtered list reaches the UI, while playlistsWithAds keeps hidden placeholders
        // so loadPlaylistPages can still load them.
        setPlaylists(cleaned)
    }

    private fun loadPlaylists(
        updatedStoriesList: Map<String, List<StoryModel>>,
        updatedConfig: AppConfigurations?,
    ) {
        // Only stories loaded for this entry are shown; before the entry is set there are none.
        if (!isEntryIdInitialized()) return
        // An entry with no stories yields an empty list, which empties playlists but leaves
        // playlistState unchanged.
        val allStories =
            updatedStoriesList[entryId] ?: listOf()
        // Stories are mapped with the given app config; no ads are inserted on this path.
        val mappedStories = allStories.map { StoryMapper.toStoryGroup(it, updatedConfig) }

        this@StoryPlayerViewModel.setPlaylists(mappedStories)

        // Only update if value actually changes
        val previous = _selectedStoryState.value
        // When no mapped playlist has the selected id, the selected story keeps its value.
        mappedStories.find { it.id == selectedPlaylistId }?.let { playlist ->
            if (previous != playlist.story) {
                _selectedStoryState.value = playlist.story
            }
        }
    }

    /**
     * Preloads adjacent stories to optimize performance for seamless playback.
     */
    fun preloadAdjacentStories() {
        safeRunCatching {
            // The i-th entry is how many pages to preload in the i-th story from the current one.
            // With [2, 1], the current story at index 3 on page 4 and story 4 last at page 0,
            // pages 5 and 6 of story 3 and page 0 of story 4 are prepared.
            cachingLevel.pagesToPreload.forEachIndexed { i, pageCount ->
                val currentIndex = currentPlaylist?.let { playlists.indexOf(it) } ?: return
                if (currentIndex < 0) return

                val storyIndex = currentIndex + i

                // Past the last story the preload stops.
                val playlist = playlists.getOrNull(storyIndex) ?: return
                var startIndexInStory = playlist.lastPlayingIndex

                // In the current story, preloading starts after the page now playing.
                if (i == 0) startIndexInStory++

                val endIndexInStory = startIndexInStory + pageCount

                for (j in startIndexInStory until endIndexInStory) {
                    // getOrNull skips page indexes past the end of the story.
                    val item = playlist.playables.getOrNull(j)
                    item?.let(::updatePlayableInfo)
                }
            }
        }
    }

    internal fun switchToItem(
        playable: BlazePlayableItem?,
        direction: EventNavigationDirection,
    ) {
        // If item is null, do nothing
        if (playable == null) return

        safeRunCatching {
            // Currently showing the same item instance
            if (playable == currentPlayable) {
                basePrepareMediaFor(playable = playable)
                return@safeRunCatching
            }

            val previousPlayable = currentPlayable
            if (previousPlayable != null) {
                // An exit event is sent only when something was showing before.
                StoryPlayerAnalytics.trackNavigationExit(this, direction)
            }

            val previousStoryId = (previousPlayable?.type as? StoryPageItem)?.story?.id
            val nextStoryId = (playable.type as? StoryPageItem)?.story?.id
            // Two playables that are not story pages both give null ids and count as the same
            // story.
            val isSameStory = previousStoryId == nextStoryId
            val isNewStory = !isSameStory

            // External content is set to show only when the move stays within one story.
            playable.externalContentToShow?.shouldShow = isSameStory

            basePrepareMediaFor(playable = playable)

            // Story start is tracked only when the story changes; page start is tracked on each
            // switch.
            if (isNewStory) {
                StoryPlayerAnalytics.trackStoryStart(this)
            }
            StoryPlayerAnalytics.trackPageStart(this)

            // Reads currentPlayable after preparation, so the page recorded as last playing is
            // whatever basePrepareMediaFor left as current.
            currentPlaylist?.let { playlist ->
                currentPlayable?.let { vid ->
                    playlist.lastPlayingPlayable = vid
                    vid.isFirstViewed = true
                    //post index change
                    safeViewModelScopeIO {
                        // The ComScore index update runs in a background IO coroutine.
                        comScoreRepository.updateStoryIndex(vid, this@StoryPlayerViewModel)
                    }
                }
            }
        }
    }

    /**
     * After the base pause, a story page reports a forced pause; an ad item also pauses ad
     * tracking and reports an ad forced pause; other types report nothing.
     */
    override fun forcePausePlayer(shouldPause: Boolean) {
        super.forcePausePlayer(shouldPause)
        if (shouldPause) {
            when (val type = currentPlayable?.type) {
                is StoryPageItem -> {
                    val playerArgs = StoryPlayerAnalytics.createStoryPlayerProps(
                        type = type
                    )

                    StoryPlayerAnalytics.sendStoryEvent(
                        viewModel = this,
                        action = EventActionName.FORCED_PLAYBACK_PAUSE,
                        args = playerArgs
                    )
                }

                is CustomNativeAdItem -> {
                    adPlaybackController.pauseAds()
                    val playerAdArgs = StoryPlayerAnalytics.createStoryPlayerAdProps(
                        type = type,
                    )

                    StoryPlayerAnalytics.sendAdEvent(
                        viewModel = this,
                        action = EventActionName.AD_FORCED_PLAYBACK_PAUSE,
                        args = playerAdArgs
                    )
                }
            }
        }
    }

    /**
     * Mirrors forcePausePlayer: ad tracking resumes and a forced play is reported for story pages
     * and ad items.
     */
    override fun forceResumePlayer(shouldResume: Boolean) {
        super.forceResumePlayer(shouldResume)
        if (shouldResume) {
            when (val type = currentPlayable?.type) {
                is StoryPageItem -> {
                    val playerArgs = StoryPlayerAnalytics.createStoryPlayerProps(
                        type = type
                    )
                    StoryPlayerAnalytics.sendStoryEvent(
                        viewModel = this,
                        action = EventActionName.FORCED_PLAYBACK_PLAY,
                        args = playerArgs
                    )
                }

                is CustomNativeAdItem -> {
                    adPlaybackController.resumeAds()
                    val playerAdArgs = StoryPlayerAnalytics.createStoryPlayerAdProps(
                        type = type,
                    )
                    StoryPlayerAnalytics.sendAdEvent(
                        viewModel = this,
                        action = EventActionName.AD_FORCED_PLAYBACK_PLAY,
                        args = playerAdArgs
                    )
                }
            }
        }
    }

    /**
     * Declines, returning false and resetting the drag state, unless the state is IDLE and
     * playableLiveData is empty. Otherwise playback resumes, and when over 300 ms have passed
     * since a nonzero lastPlaybackTimestamp a pause (PRESS) and then a play (RELEASE) are
     * reported: timestamp 1000 and now 1400 reports, now 1200 does not.
     */
    internal fun resumeIfIdleTooLong(): Boolean {
        if (playbackState != DragState.IDLE || playableLiveData.value != null) {
            playbackState = DragState.IDLE
            return false
        }

        // Playback resumes before the idle check, whatever its result.
        playOrPause(true)
        val skippedIdlePeriod =
            idleThresholdMillis < System.currentTimeMillis() - lastPlaybackTimestamp && lastPlaybackTimestamp != 0L

        // Report a pause followed by a play when the idle period was long enough
        if (skippedIdlePeriod) {
            when (val type = currentPlayable?.type) {
                is StoryPageItem -> {
                    val playbackActionMethod = PlaybackActionMethod.PRESS
                    val playerArgs = StoryPlayerAnalytics.createStoryPlayerProps(
                        type = type,
                        actionMethod = playbackActionMethod
                    )

                    StoryPlayerAnalytics.sendStoryEvent(
                        viewModel = this,
                        action = EventActionName.PLAYBACK_PAUSE,
                        args = playerArgs
                    )

                    // Interaction events are sent only for pages that have a CTA.
                    type.page.cta?.let {
                        val interactionProps = StoryPlayerAnalytics.buildInteractionProps(
                            storyPageItem = type,
                            playbackActionMethod
                        )
                        StoryPlayerAnalytics.sendInteractionEvent(
                            viewModel = this,
                            action = EventActionName.PLAYBACK_PAUSE,
                            props = interactionProps
                        )
                    }
                }

                is CustomNativeAdItem -> {
                    adPlaybackController.pauseAds()
                    val playbackActionMethod = PlaybackActionMethod.PRESS
                    val playerAdArgs = StoryPlayerAnalytics.createStoryPlayerAdProps(
                        type = type,
                        actionMethod = playbackActionMethod
                    )

                    StoryPlayerAnalytics.sendAdEvent(
                        viewModel = this,
                        action = EventActionName.AD_PLAYBACK_PAUSE,
                        args = playerAdArgs
                    )
                }
            }

            when (val type = currentPlayable?.type) {
                is StoryPageItem -> {
                    val playbackActionMethod = PlaybackActionMethod.RELEASE
                    val playerArgs = StoryPlayerAnalytics.createStoryPlayerProps(
                        type = type,
                        actionMethod = playbackActionMethod
                    )

                    StoryPlayerAnalytics.sendStoryEvent(
                        viewModel = this,
                        action = EventActionName.PLAYBACK_PLAY,
                        args = playerArgs
                    )

                    type.page.cta?.let {
                        val interactionProps = StoryPlayerAnalytics.buildInteractionProps(
                            storyPageItem = type,
                            playbackActionMethod
                        )
                        StoryPlayerAnalytics.sendInteractionEvent(
                            viewModel = this,
                            action = EventActionName.PLAYBACK_PLAY,
                            props = interactionProps
                        )
                    }
                }

                is CustomNativeAdItem -> {
                    adPlaybackController.resumeAds()
                    val playbackActionMethod = PlaybackActionMethod.RELEASE
                    val playerAdArgs = StoryPlayerAnalytics.createStoryPlayerAdProps(
                        type = type,
                        actionMethod = playbackActionMethod
                    )

                    StoryPlayerAnalytics.sendAdEvent(
                        viewModel = this,
                        action = EventActionName.AD_PLAYBACK_PLAY,
                        args = playerAdArgs
                    )
                }
            }
        }

        // True only when the pause and play events were reported.
        return skippedIdlePeriod
    }

    /**
     * Takes an index in playlists and finds the same id in playlistsWithAds, then loads that
     * playlist and the next two there: id at position 2 loads 2, 3 and 4, and positions past the
     * end are ignored.
     */
    fun loadPlaylistsAround(index: Int) {
        val playlist = playlists.getOrNull(index) ?: return
        val targetIndex = playlistsWithAds.indexOfFirst { it.id == playlist.id }
        if (targetIndex >= 0) {
            loadPlaylistPages(targetIndex)
            loadPlaylistPages(targetIndex + 1)
            loadPlaylistPages(targetIndex + 2)
        }
    }

    private fun loadPlaylistPages(index: Int) {
        val playlistWithAds = playlistsWithAds.getOrNull(index) ?: return
        playlistWithAds.playables.forEach {
            val type = it.type as? Placeholder

            // Only placeholder items with a placeholder are loaded; other items are skipped.
            val placeholder = type?.placeholder ?: return@forEach

            // The completion is given this view model, the item and its playlist.
            val completion = PreloadCompletion(
                this@StoryPlayerViewModel,
                it,
                playlistWithAds
            )
            // Each placeholder load is started on the main thread.
            BlazeSDK.dispatchOnMain {
                placeholder.load(completion)
            }

        }
    }

    private fun openStory(
        storyModel: StoryModel,
        pageId: String?,
        openedAs: BlazeStoriesAdsConfigType,
    ) {
        safeRunCatching {
            val storyGroup = StoryMapper.toStoryGroup(storyModel)
            // Starts at the page with pageId, else at the page at findBoundaryIndex; if that
            // lookup throws, no start page is set.
            val startPlayable = storyGroup.playables.firstOrNull { it.id == pageId }
                ?: safeRunCatching { storyGroup.playables[storyGroup.findBoundaryIndex()] }
            startPlayable?.let {
                storyGroup.lastPlayingPlayable = it
                val lastPlayingIndex = storyGroup.lastPlayingIndex
                // Pages before the start are marked viewed and the rest not: with start index 2,
                // pages 0 and 1 are viewed.
                storyGroup.playables.forEachIndexed { index, item ->
                    item.isFirstViewed = index < lastPlayingIndex
                }
            }

            // The single story goes through insertAds, so it gets ads and is published like a full
            // list.
            insertAds(type = openedAs, stories = listOf(storyGroup))
        }
    }

    private companion object {

        /**
         * Entry point used when no playlist has initialPlaylistId.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Calculates the index of the initial story to be displayed to the user.
     */
    fun getStoryEntryPointIndex(
        playlists: List<BlazePlaylist> = this.playlists,
    ): Int {
        // For playlists [A, B, C] and initial id B this returns 1; for an id not present it
        // returns 0.
        val index = playlists.indexOfFirst { it.id == initialPlaylistId }
        return if (index >= 0)
            index else DEFAULT_INDEX
    }

    // The props builders as the first commit calls them on StoryPlayerAnalytics, read from this player.
    private fun StoryPlayerAnalytics.createStoryPlayerProps(type: StoryPageItem, actionMethod: PlaybackActionMethod? = null) =
        this@StoryPlayerViewModel.createStoryPlayerProps(type = type, exitInteractionAction = actionMethod)

    /**
     * Passes the action method to the ad props builder as its exit interaction action.
     */
    private fun StoryPlayerAnalytics.createStoryPlayerAdProps(type: CustomNativeAdItem, actionMethod: PlaybackActionMethod? = null) =
        this@StoryPlayerViewModel.createStoryPlayerAdProps(adItem = type, exitInteractionAction = actionMethod)

    /**
     * Interaction props built without a playback method.
     */
    private fun StoryPlayerAnalytics.createStoryPlayerInteractionProps(type: StoryPageItem) =
        this@StoryPlayerViewModel.createStoryPlayerInteractionProps(type = type)

    /**
     * Uses the same builder as createStoryPlayerInteractionProps but passes the playback method.
     */
    private fun StoryPlayerAnalytics.buildInteractionProps(storyPageItem: StoryPageItem, method: PlaybackActionMethod) =
        this@StoryPlayerViewModel.createStoryPlayerInteractionProps(type = storyPageItem, method = method)
}

/**
 * Preference key for the visited flag, whose value is stored as JSON text.
 */
private const val SHARED_PREFERENCES_STORY_PLAYER_VISITED =
    "shared_preferences_story_player_visited"
