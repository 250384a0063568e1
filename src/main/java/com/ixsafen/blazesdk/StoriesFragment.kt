/*
 * Hosts the stories player in a view pager shown as an expanded, non-draggable bottom sheet,
 * driven by a view model shared with the parent fragment or activity. onViewCreated reads any
 * restored playback config and the fragment args, and seeds the view model's playlist data only
 * when nothing was restored. It then wires LiveData observers and lifecycle collectors that push
 * view model state into the pager and adapter. onResume and onPause attach and detach the page and
 * bottom sheet callbacks and start or stop playback, onDestroyView releases the player, and
 * exitStories sends the exit event before finishing the activity.
 */
package com.ixsafen.blazesdk

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.features.ads.ima.exo_player.ImaPresenterActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

internal class StoriesFragment :
    PlayerController<BlazeLayoutFragmentStoriesBinding>(StoriesBindingInflater),
    StoriesViewer,
    BlazeOptionalCallback {

    /**
     * Scoped to the parent fragment, or to the activity when the fragment is added directly
     * (StoriesActivity does), so the view model outlives this view.
     */
    private val viewModel: StoryPlayerViewModel by viewModels(
        ownerProducer = { parentFragment ?: requireActivity() },
    )
    override fun getStoriesViewModel(): StoryPlayerViewModel = viewModel

    /**
     * pagerHolder, viewPagerHolder and carouselBinding all return the same binding, which is null
     * while no view exists.
     */
    override val pagerHolder: BlazeLayoutFragmentStoriesBinding? get() = binding
    internal val viewPagerHolder get() = binding
    internal val carouselBinding get() = binding
    /**
     * Set lazily by getPlayerHost and reused from then on.
     */
    internal var playerViewHolder: PlayerHost? = null

    internal var storiesAdapter: StoryAdapter? = null
    internal var fragmentArgs: StoriesFragmentArgs? = null
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    internal var isViewActive = false

    /**
     * These callbacks are created once per fragment, so the same instances can be added in
     * onResume and removed in onPause.
     */
    private val bottomSheetCallback = BottomSheetStateListener(this)
    private val playerStateObserver =
        StoryMuteStateUpdateAction(this)

    private val pageChangeCallback = StoryPageChangeCallback(this)

    override fun pausePlayerFromParent() {
        getStoriesViewModel().forcePausePlayer()
    }

    override fun resumePlayer() {
        getStoriesViewModel().forceResumePlayer()
    }

    override fun onBackPressed() { exitStories(EventExitTrigger.BACK_BUTTON) }

    override fun updateNetworkState() {
        try {
            with(getStoriesViewModel()) {
                // hasWiFi is true only when DeviceUtils.getNetworkType returns 0, and false with
                // no attached context; any failure goes to the global catcher instead of crashing.
                val hasWiFi = context?.let { DeviceUtils.getNetworkType(it) == 0 } ?: false
                onAudioToggled(isConnected = hasWiFi)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Whether the current playlist is the page shown in the view pager. */
    internal fun isCurrentStoryVisible(): Boolean {
        // Compares the current playlist's index in the view model's playlists with the pager's
        // current item; with no current playlist and no binding, both sides are null and the
        // result is true.
        val viewModel = getStoriesViewModel()
        val config = viewModel.getCurrentPlaylist()
        val currentConfigIndex = config?.let { viewModel.playlists.indexOfOrNull(it) }
        val currentListIndex = binding?.viewPager?.currentItem
        return currentConfigIndex == currentListIndex
    }

    override fun onPause() {
        super.onPause()
        with(getStoriesViewModel()) {
            // resumeOnPrepared is false while paused and set back to true in onResume, alongside
            // the matching playOrPause calls.
            resumeOnPrepared = false
            playOrPause(false)
        }

        // Page changes are only reported between onResume and onPause, since the callback is
        // registered there and removed here.
        binding?.let { b ->
            b.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }

        bottomSheetBehavior?.run {
            removeBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { b ->
            b.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }
        with(getStoriesViewModel()) {
            resumeOnPrepared = true
            playOrPause(true)
        }
        // bottomSheetBehavior is set in onViewCreated, which runs before onResume, so the callback
        // is attached whenever a binding existed.
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A config saved in onSaveInstanceState takes priority over the fragment arguments below.
        val config: StoryPlaybackConfig? = readPlaybackConfig(savedInstanceState)

        // The class-typed getParcelable is used above SDK 33 and the untyped one with a cast
        // otherwise; a missing or wrongly typed value leaves parsedArgs null and skips the block.
        val parsedArgs: StoriesFragmentArgs? = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT > 33) {
                arguments.getParcelable("storiesFragmentArgs", StoriesFragmentArgs::class.java)
            } else {
                arguments.getParcelable<Parcelable>("storiesFragmentArgs") as? StoriesFragmentArgs
            }
        }
        parsedArgs?.let { storiesFragmentArgs ->
            fragmentArgs = storiesFragmentArgs
            // The pager background falls back to black when the theme or its colour is absent.
            binding?.viewPager?.setBackgroundColor(
                storiesFragmentArgs.theme?.backgroundColor ?: Color.BLACK,
            )
            // Apply the fragment args only when no config was restored
            if (config.isNull()) {
                getStoriesViewModel().setPlaylistData(
                    widgetType = storiesFragmentArgs.widgetType,
                    broadcasterId = storiesFragmentArgs.broadcasterId,
                    entryId = storiesFragmentArgs.entryId,
                    widgetOriginLabel = storiesFragmentArgs.analyticsLabel,
                    cachingLevel = storiesFragmentArgs.widgetCachingLevel,
                    storiesTheme = storiesFragmentArgs.theme,
                    storyStartTrigger = storiesFragmentArgs.storyStartTrigger,
                    initialPlaylistId = storiesFragmentArgs.storyId,
                    isPlaybackStarted = storiesFragmentArgs.shouldClearRepoAfterSessionEnd,
                )
            }
        }

        // After a restore, a view model without an entry id ends the player with APP_CLOSE,
        // returning before the playback config, bottom sheet, observers or collectors are set up.
        if (savedInstanceState.isNotNull() && !getStoriesViewModel().isEntryIdInitialized()) {
            exitStories(EventExitTrigger.APP_CLOSE)
            return
        }

        // This may store null, and onSaveInstanceState then leaves the key out of the bundle.
        getStoriesViewModel().playbackConfig = config

        binding?.let { b ->
            bottomSheetBehavior = BottomSheetBehavior.from(b.viewPager).apply {
                skipCollapsed = true
                this.isHideable = true
                this.state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }

        getStoriesViewModel().selectedStoryState.value = true
        // On view destruction this action posts a null playable and stops playback.
        setPlayerResetAction(PlayerResetAction(this))

        launchRepeatOnStarted(ResumedLifecycleCollector(this))
        launchRepeatOnStarted(ViewModelProviderCollector(this))
        launchRepeatOnStarted(PlayableStateCollector(this))
        launchRepeatOnStarted(PlaybackPausedCollector(this))

        // The observers are tied to viewLifecycleOwner, so they stop with the view and a recreated
        // view registers fresh ones.
        getStoriesViewModel()
            .errorEvents
            .observe(viewLifecycleOwner, NoInternetPromptLambda(this))
        getStoriesViewModel()
            .uiEvents
            .observe(viewLifecycleOwner, StoryViewStateHandler(this))
        getStoriesViewModel()
            .playerEvents
            .observe(viewLifecycleOwner, PlayableNavigationHandler(this))
        getStoriesViewModel()
            .volumeMuted
            .observe(viewLifecycleOwner, playerStateObserver)
        // A page's share link goes to the system's share sheet.
        getStoriesViewModel().shareLink.observe(viewLifecycleOwner) { link ->
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
        }
        getStoriesViewModel()
            .playlistNavigationEvent
            .observe(viewLifecycleOwner, PlaylistNavigationEventHandler(this))

        // Failures while launching these two collectors are reported to the global catcher, so the
        // first-time slide update and the started collector below still run.
        try {
            launchRepeatOnStarted(LifecycleAwareFlowCollector(this))
            launchRepeatOnStarted(LifecycleRepeatAction(this))
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }

        getStoriesViewModel().updateFirstTimeSlideState()
        launchRepeatOnStarted(StoriesStartedCollector(this))
    }

    /**
     * Exits the story player and sends the story exit analytics event.
     */
    override fun exitStories(exitTrigger: EventExitTrigger) {
        with(getStoriesViewModel()) {
            try {
                trackNavigationExit(EventNavigationDirection.CLOSE)
                // Only a StoryPageItem sends STORY_EXIT; ad items and other types send nothing but
                // still reach finish.
                getCurrentPlayable()?.type?.let { storyPageStoryType ->
                    when (storyPageStoryType) {
                        is StoryPageItem -> {
                            createStoryPlayerProps(
                                storyType = storyPageStoryType,
                                actionTrigger = exitTrigger,
                            ).run { this@with.sendStoryEvent(EventActionName.STORY_EXIT, this@run) }
                        }
                        is CustomNativeAdItem -> {} // NOOP
                        else -> {}
                    }
                }
            } catch (e: Throwable) {
                // Analytics failures are caught so that finishing the activity still runs.
                BlazeSDK.globalThrowableCatcher(e, null)
            }
            activity?.finish()
        }
    }

    /** The playback config saved with the instance state, or null when none was saved. */
    private fun readPlaybackConfig(savedInstanceState: Bundle?): StoryPlaybackConfig? =
        savedInstanceState?.getString(PLAYBACK_CONFIG_KEY)?.let { runCatching { StoryPlaybackConfig.valueOf(it) }.getOrNull() }

    /**
     * The config is stored by its name; readPlaybackConfig maps it back with valueOf and turns a
     * name that does not match into null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (getStoriesViewModel().playbackConfig as? StoryPlaybackConfig)?.let { outState.putString(PLAYBACK_CONFIG_KEY, it.name) }
    }

    override fun onPlayableClick(playable: BlazePlayableItem, playerType: BlazePlayerType) {
        // The page's CTA goes to the entry-point delegate first; a link it leaves is opened.
        val cta = (playable.type as? StoryPageItem)?.page?.cta ?: return
        // A missing delegate counts as unhandled, and a CTA with no type is passed as an empty
        // name.
        val handled = BlazeSDK.playerEntryPointDelegate?.onTriggerCTA(
            playerType, getStoriesViewModel().entryId, cta.type?.name ?: "", cta.url,
        ) ?: false
        // A handled CTA, or an unhandled one with a blank url, opens nothing; otherwise the url
        // goes to ACTION_VIEW, and a failure to start it is reported, not thrown.
        if (!handled && cta.url.isNotBlank()) {
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(cta.url))) }
                .onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
        }
    }

    /** Run when the view's player is released (see [PlayerResetAction]). */
    private var playerResetAction: ((Boolean) -> Unit)? = null
    fun setPlayerResetAction(action: (Boolean) -> Unit) { playerResetAction = action }

    /** The player view the stories pages take in turn, built with the pager. */
    fun getPlayerHost(): PlayerHost = playerViewHolder ?: PlayerViewHolder(layoutInflater).also { playerViewHolder = it }

    override fun onDestroyView() {
        // The player is released before the reset action posts a null playable and marks playback
        // inactive.
        getStoriesViewModel().releasePlayer()
        playerResetAction?.invoke(false)
        // The view model outlives this view: a new view reuses its playlists.
        getStoriesViewModel().screenChangeReason = "view recreated"
        isViewActive = false
        super.onDestroyView()
    }

    companion object {
        private const val PLAYBACK_CONFIG_KEY = "storyPlaybackConfig"

        /** Updates the current page for the given playable and opens its pending IMA ad, if any. */
        suspend fun StoriesFragment.playWithIma(
            item: BlazePlayableItem,
        ) {
            // ignore if view is destroyed
            val binding = binding ?: return
            // ignore if list is empty
            val currentList = storiesAdapter?.currentList.isNullOrEmpty() == true
            // A null adapter counts as empty too, because isNullOrEmpty is true for null.
            if (currentList) return
            // ignore if not current story
            if (isCurrentStoryVisible().not()) return
            // The adapter gets the playable for the current page before that page's story group is
            // rebound, and only then does the view model attach listeners for the item.
            storiesAdapter?.updatePlayableState(
                position = binding.viewPager.currentItem,
                playable = item,
            )
            storiesAdapter?.bindStoryGroup(
                playlist = getPlaylists(),
                position = binding.viewPager.currentItem,
            )
            getStoriesViewModel().attachPlayerListeners(item = item)

            val application = BlazeSDK.application
            // IMA content needs an application, an available network and a registered IMA handler.
            val enableIma = application != null &&
                DeviceUtils.isNetworkAvailable(application) &&
                BlazeSDK.imaHandler != null
            if (enableIma.not()) return
            val externalContent = item.externalContentToShow
            // An ad opens once: it must have shouldShow set and didShow unset, and both flags are
            // flipped before launching, so a later call for the same item returns here.
            val shouldPlay = externalContent != null && externalContent.shouldShow && !externalContent.didShow
            if (shouldPlay.not()) return
            // Only ImaInfo content is handled; any other content type does nothing.
            when (externalContent!!.content) {
                is ImaInfo -> {
                    item.externalContentToShow?.let {
                        it.didShow = true
                    }
                    item.externalContentToShow?.let {
                        it.shouldShow = false
                    }
                    val story = (item.type as? StoryPageItem)?.story
                    // The IMA screen gets the widget, entry, story and session details, and starts
                    // muted when the mute state is unknown.
                    val imaPresenterActivityArgs = ImaPresenterActivityArgs(
                        getStoriesViewModel().widgetType,
                        item.externalContentToShow,
                        getStoriesViewModel().getEntryId(),
                        getStoriesViewModel().widgetOriginLabel,
                        story?.title,
                        story?.id,
                        getStoriesViewModel().analyticsSessionId,
                        getStoriesViewModel().volumeMuted.value ?: true,
                    )

                    val intent = Intent(requireActivity(), ImaPresenterActivity::class.java).apply {
                        putExtra("ima_presenter_activity_args", imaPresenterActivityArgs)
                    }
                    startActivity(intent)
                    // The fade animations apply to the transition started just above.
                    activity?.overridePendingTransition(R.anim.blaze_anim_ima_fade_in, R.anim.blaze_anim_ima_fade_out)
                }
            }
        }
    }
}
