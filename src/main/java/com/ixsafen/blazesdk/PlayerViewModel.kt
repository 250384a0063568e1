/*
 * Holds the playback state for one player screen and drives a PlayerHolder's player through it.
 * Preparing an item is a two-step handshake: basePrepareMediaFor removes the old listeners and
 * moves playableStateFlow from Initial to ReadyToPrepareUIFor, then attachPlayerListeners moves it
 * to EmptyUiEvent, wires the player callbacks and loads the media. Play requests are dropped until
 * that second step, and a set pause flag turns every play request into a pause. Player callbacks
 * feed the status, readiness and position fields, and updatePlaybackState folds them into the play
 * button state. Image items have no player, so their progress runs as a coroutine job instead.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

internal open class PlayerViewModel : SafeScopeViewModel() {
    var playbackConfig: Any? = null

    /**
     * This is the single image-progress job, and each new tracking run or prepare cancels the
     * previous one.
     */
    var progressJob: Job? = null

    /**
     * Owns the player and the listeners and jobs attached to it. It is null after releasePlayer,
     * and every player call is then skipped.
     */
    var playerHolder: PlayerHolder? = null

    /** Builds the players of this view model. */
    var broadcaster: ExoPlayerFactory? = null

    /** Why the player's screen is set up again over this view model (its view was recreated); null the first time. */
    var screenChangeReason: Any? = null

    lateinit var entryId: String

    lateinit var broadcasterId: String

    var title: String? = null

    fun isEntryIdInitialized(): Boolean = this::entryId.isInitialized

    fun isBroadcasterIdInitialized(): Boolean = this::broadcasterId.isInitialized

    var playerSettings: PlayerSettings? = null

    val isStartedFlow = MutableStateFlow(false)
    /**
     * This is the same object as isStartedFlow, not a read-only view. It is reset on every new
     * prepare and set when a prepare starts past position zero.
     */
    val isStarted = isStartedFlow

    /**
     * Holds a (position, duration) pair in milliseconds: first is the position and second is the
     * duration.
     */
    val positionAndDurationFlow = MutableStateFlow(Pair<Long, Long>(0, 0))
    val positionAndDuration = positionAndDurationFlow

    var playlist: List<BlazePlayableItem> = emptyList()

    val playlistStateFlow = MutableStateFlow(emptyList<BlazePlayableItem>())
    val playlistState = playlistStateFlow

    /**
     * Starts as Initial with no playable, so currentPlayable is null until the first prepare.
     */
    val playableStateFlow = MutableStateFlow<PlayableState?>(Initial(null))
    val playableState = playableStateFlow

    val playableLiveDataView = MutableLiveData<BlazePlayableItem?>(null)
    val playableLiveData = playableLiveDataView

    /**
     * While true, updatePlaybackState keeps the last button look but disables interaction.
     */
    var isLoading = false

    val playerEvents = QueuedLiveData<SwipeDirection>()

    val uiEvents = QueuedLiveData<DiscontinuityReason>()

    val controlState = QueuedLiveData<PlayerPlayButtonState>()

    val volumeMuted: QueuedLiveData<Boolean> = createQueuedLiveData()

    val playerStatusFlow = MutableStateFlow(PlayerState.STATE_IDLE)
    val playerStatus = playerStatusFlow

    val mediaUrlState = MutableStateFlow<String?>(null)
    /**
     * Collectors see nothing until updatePlayableInfo sets a URL.
     */
    val mediaUrlFlow = mediaUrlState.filterNotNull()

    val metadataState = MutableStateFlow<CacheableMedia?>(null)
    val metadataFlow = metadataState.filterNotNull()

    var playbackRetryCount = 0

    /**
     * Cleared on each prepare and set by the first-frame callback; until then the play button
     * stays disabled.
     */
    val isPlayerReady = AtomicBoolean(false)

    val errorEvents = MutableLiveData<PlaybackException>()

    var isPlaybackStarted: Boolean = false

    val overlayStateFlow = MutableStateFlow<PlayerOverlayState>(StartStateSingleton.instance)
    val overlayState = overlayStateFlow

    /**
     * Set by forcePausePlayer and by the ended listener. While it is true, playOrPause turns every
     * play request into a pause.
     */
    val isPlaybackPausedFlow = MutableStateFlow(false)
    val isPlaybackPaused = isPlaybackPausedFlow

    /**
     * When true, attachPlayerListeners starts playback as soon as it finishes wiring.
     */
    var resumeOnPrepared: Boolean = false

    /**
     * Moves the state Initial to ReadyToPrepareUIFor; attachPlayerListeners later moves it to
     * EmptyUiEvent. A null playable is ignored. The same playable without force is only resumed.
     */
    fun basePrepareMediaFor(playable: BlazePlayableItem?, force: Boolean = false, keepPosition: Boolean = false) {
        if (playable == null) return
        try {
            progressJob?.cancel()
            // An image page stops playing with its progress; a video page's player says when it stops.
            if (currentPlayable?.content is ImageItem) currentPlayable?.isOnPlay = false
            // Compared against the state's playable before that playable is replaced below.
            val samePlayable = playable == currentPlayable

            if (samePlayable && !force) {
                playOrPause(true)
            } else {


                // Read before the position flow is cleared below. For example, with keepPosition
                // at 45000 ms the new state carries 45000, and without keepPosition it carries 0.
                val startingPosMs = if (keepPosition) positionAndDurationFlow.value.first else 0L

                // Switching to Initial first makes currentPlayable the new item, and any
                // attachPlayerListeners call still aimed at the old ReadyToPrepareUIFor state now
                // returns early.
                playableStateFlow.value = Initial(playable)

                // Removes every listener and job from the last prepare so callbacks for the old
                // item cannot update this state; attachPlayerListeners adds fresh ones.
                playerHolder?.let { holder ->
                    holder.firstFrameListener?.let { holder.player.removeListener(it) }
                    holder.firstFrameListener = null

                    holder.playingListener?.let { holder.player.removeListener(it) }
                    holder.playingListener = null

                    holder.stateListener?.let { holder.player.removeListener(it) }
                    holder.stateJob?.cancel()
                    holder.stateListener = null
                    holder.stateJob = null

                    holder.pollerJob?.cancel()
                    holder.pollerJob = null

                    holder.transitionListener?.let { holder.player.removeListener(it) }
                    holder.transitionListener = null

                    holder.errorListener?.let { holder.player.removeListener(it) }
                    holder.errorListener = null

                    holder.endedListener?.let { holder.player.removeListener(it) }
                    holder.endedListener = null
                }

                // Re-preparing the same item with keepPosition only pauses, leaving the loaded
                // media and position in place. Otherwise the player stops and the position resets
                // to zero.
                if (samePlayable && keepPosition) {
                    playOrPause(false)
                } else {
                    playerHolder?.player?.stop()
                    positionAndDurationFlow.value = 0L to 0L
                }

                // Readiness and status go back to idle, so the button stays disabled until the new
                // media reports in.
                isStartedFlow.value = false
                isPlayerReady.set(false)
                playerStatusFlow.value = PlayerState.STATE_IDLE

                // attachPlayerListeners proceeds only from this state.
                playableStateFlow.value = ReadyToPrepareUIFor(playable, startingPosMs)
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    open fun forceResumePlayer(force: Boolean = true) {
        // The flag is cleared first because playOrPause pauses whenever it is set.
        isPlaybackPausedFlow.value = false
        playOrPause(true)
    }

    open fun forcePausePlayer(force: Boolean = true) {
        isPlaybackPausedFlow.value = true
        playOrPause(false)
    }

    fun getDuration(): Long = positionAndDurationFlow.value.second

    fun getProgressPercent(): Int {
        // For example, 30000 of 120000 ms gives 25.0, which becomes 25. With both values at zero,
        // 0/0 is NaN, which roundToInt rejects, so NaN is turned into 0 first.
        val percent = positionAndDurationFlow.value.first / getDuration().toDouble() * 100
        // A nonzero position over a zero duration is infinite, rounds to Int.MAX_VALUE, and is
        // capped at 100.
        return minOf((if (percent.isNaN()) 0.0 else percent).roundToInt(), 100)
    }

    fun startProgressTracking() {
        try {
            // Cancelling first keeps only one progress job running at a time.
            progressJob?.cancel()

            // The job is handed the last known position in a mutable holder.
            val lastPosition = Ref.LongRef().apply { element = positionAndDurationFlow.value.first }
            (currentPlayable?.content as? ImageItem)?.let { item ->
                // Image items have no player, so their progress is tracked here
                // An image plays while its progress runs.
                currentPlayable?.isOnPlay = true
                // Nothing starts for video items, whose player reports progress through the poller
                // attached in attachPlayerListeners.
                progressJob = safeViewModelScopeIO { runPlaybackProgress(item, lastPosition, this@PlayerViewModel) }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    fun updatePlaybackState() {
        try {
            // Branches are checked in order, so an explicit pause wins over loading, buffering and
            // a missing first frame.
            val newState = when {
                isPlaybackPausedFlow.value ->
                    PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true)

                // Keeps the last posted play/pause look with interaction disabled. If nothing was
                // posted yet, the value is null and nothing is posted.
                isLoading ->
                    controlState.value?.copy(isUserInteractionEnabled = false)

                playerStatusFlow.value == PlayerState.STATE_BUFFERING ->
                    PlayerPlayButtonState(isPlaying = true, isUserInteractionEnabled = false)

                // Until attachPlayerListeners has run for the current item, the button shows
                // playing but cannot be pressed.
                playableStateFlow.value !is EmptyUiEvent ->
                    PlayerPlayButtonState(isPlaying = true, isUserInteractionEnabled = false)

                !isPlayerReady.get() ->
                    PlayerPlayButtonState(isPlaying = true, isUserInteractionEnabled = false)

                else ->
                    PlayerPlayButtonState(
                        isPlaying = playerHolder?.isPlaying ?: false,
                        isUserInteractionEnabled = true
                    )

            }
            // postValue delivers the value asynchronously, so a read right after this call may
            // still see the old state.
            newState?.let { controlState.postValue(it) }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        ServiceLocator.cache.adCache.clear()
    }

    val currentPlayable: BlazePlayableItem?
        get() {
            // Derived from the playable state rather than stored, so it follows every state
            // switch. It is null only when the state itself is null.
            return when (val state = playableStateFlow.value) {
                is ReadyToPrepareUIFor -> state.playable
                is EmptyUiEvent -> state.playable
                is Initial -> state.playable
                null -> null
            }
        }

    fun setVolumeMuted(muted: Boolean) {
        try {
            if (muted) {
                playerHolder?.also { h ->
                    runCatching { h.player.volume = 0f }
                        .onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }
                }
            } else {
                playerHolder?.also { h ->
                    runCatching { h.player.volume = 1f }
                        .onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }
                }
            }
            // Volume 0 mutes and 1 restores. The muted value is posted even when no player exists.
            volumeMuted.postValue(muted)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    fun releasePlayer() {
        // Cleared before teardown, so observers drop the item even if releasing fails.
        playableLiveDataView.value = null
        try {
            playerHolder?.let {
                runCatching {
                    it.pollerJob?.cancel()
                    it.stateJob?.cancel()
                    it.stateListener?.let { l -> it.player.removeListener(l) }
                    it.player.release()
                }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }
            }
            playerHolder = null
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        // After release the button shows playing with interaction disabled, as it does before a
        // new first frame.
        controlState.postValue(PlayerPlayButtonState(isPlaying = true, isUserInteractionEnabled = false))
    }

    fun playOrPause(play: Boolean) {
        try {
            // A pause request, or a play request while the pause flag is set, stops the image job
            // and pauses the player.
            if (!play || isPlaybackPausedFlow.value) {
                progressJob?.cancel()
                if (currentPlayable?.content is ImageItem) currentPlayable?.isOnPlay = false
                playerHolder?.also { h ->
                    runCatching { h.player.pause() }
                        .onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }
                }
            } else {
                // Play requests made before the listeners are attached are dropped;
                // resumeOnPrepared covers starting once they are.
                if (playableStateFlow.value !is EmptyUiEvent) return

                // Only video drives the player, while image playback is the progress job started
                // next.
                if (currentPlayable?.content is VideoContent) {
                    playerHolder?.also { h ->
                        runCatching { h.player.play() }
                            .onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }
                    }
                }
                startProgressTracking()
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    fun attachPlayerListeners(playable: BlazePlayableItem) {
        // Runs only once per prepare. It needs ReadyToPrepareUIFor for this same playable, and the
        // switch to EmptyUiEvent below makes a second call return here.
        val readyToReprareUi = playableStateFlow.value as? ReadyToPrepareUIFor ?: return
        // A stale call for an item that is no longer current also returns, leaving the state
        // untouched.
        if (currentPlayable != playable) return

        playableStateFlow.value = EmptyUiEvent(playable)

        if (currentPlayable?.content is VideoContent) {

            // Each listener is attached in its own runCatching, so one failing attach does not
            // keep the rest from being wired.
            runCatching {
                playerHolder?.let {
                    // The first rendered frame is what makes the button usable.
                    it.attachFirstFrameListener(playable) {
                        isPlayerReady.set(true)
                        updatePlaybackState()
                    }
                }
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }


            runCatching {
                playerHolder?.let {
                    it.attachPlayingListener(playable) { isPlaying ->
                        playable.isOnPlay = isPlaying
                        updatePlaybackState()
                    }
                }
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }


            runCatching {
                playerHolder?.let { holder ->
                    holder.attachProgressPoller(playable) {
                        positionAndDurationFlow.value = it
                    }
                }
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }


            runCatching {
                playerHolder?.let {
                    it.attachPlayerStateListener(playable) { state ->
                        playerStatusFlow.value = state
                        updatePlaybackState()
                    }
                }
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }


            runCatching {
                playerHolder?.let { h ->
                    h.attachMediaTransitionListener(
                        playable,
                        action = { updatePlaybackState() }
                    )
                }
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }


            runCatching {
                playerHolder?.let { h ->
                    h.attachErrorListener(
                        playable,
                        action = { error -> errorEvents.postValue(error); PlayerErrorMapper(this@PlayerViewModel)(error) }
                    )
                }
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }

            runCatching {
                // Reaching the end sets the pause flag, so later play requests pause until
                // forceResumePlayer clears it.
                playerHolder?.attachEndedListener(playable, action = { forcePausePlayer() })
            }.onFailure { t -> BlazeSDK.globalThrowableCatcher.invoke(t, null) }


            playerHolder?.also { h ->
                val startPosition = readyToReprareUi.startingPositionMS
                // Only video content yields a URL, and other content leaves the player unloaded.
                val requestedMediaItem = when (val content = playable.content) {
                    is ImageItem -> null
                    is VideoContent -> content.streamUrl
                    is EmptyContent -> null
                    else -> null
                }.let { url ->
                    url?.let {
                        // The media id is the playable's id, which PlayingChangeListener compares
                        // against to ignore callbacks meant for other items.
                        MediaItem
                            .Builder()
                            .setMediaId(playable.id)
                            .setUri(it)
                            .build()
                    }
                }

                if (requestedMediaItem != null) {
                    // Starts at the position carried from basePrepareMediaFor, for example 45000
                    // ms when the position was kept.
                    h.player.setMediaItem(requestedMediaItem, startPosition)
                    h.player.prepare()
                }
            }

            // A nonzero start position marks the item as already started.
            if (readyToReprareUi.startingPositionMS > 0) {
                isStartedFlow.value = true
            }
        }

        // Runs for any content type, after the state became EmptyUiEvent, so playOrPause passes
        // its gate.
        if (resumeOnPrepared) {
            playOrPause(true)
        }
    }

    fun updatePlayableInfo(playableItem: BlazePlayableItem) {
        // Image content publishes only its URL and leaves the metadata as it was, while video
        // publishes the preview URL and its stream metadata.
        when(val content = playableItem.content) {
            is EmptyContent ->  {
                // do nothing
            }
            is ImageItem -> {
                mediaUrlState.value = content.urlString
            }
            is VideoContent -> {
                mediaUrlState.value = content.previewUrl
                metadataState.value = (playableItem.content as? VideoContent)?.let {
                    CacheableMedia(
                        url = it.streamUrl,
                        bitRate = it.bitRate,
                        fileSize = it.fileSize
                    )
                }
            }
        }
    }

}

/** The entry the player plays, under the name its loaders call. */
internal fun PlayerViewModel.getEntryId(): String = entryId

/** The share of the current item played, in percent, as the players' analytics read it. */
internal val PlayerViewModel.progressPercent: Int get() = getProgressPercent()

/** The current item's duration in milliseconds, as the players' analytics read it. */
internal val PlayerViewModel.duration: Long get() = getDuration()

/** The settings a player is built with. */
internal typealias PlayerSettings = PlayerConfig

/** The custom native ad cache, as the view model clears it. */
internal val CustomNativeAdCache.adCache: CustomNativeAdCache get() = this
