/*
 * Hosts a pager of moments whose pages take turns showing one shared player view, with all state
 * and playback held by MomentsViewModel. onViewCreated resolves why the screen is being built,
 * copies the arguments into the view model only on a fresh start, builds the display helper and
 * binds the view model's collectors and LiveData observers. The overlay's end state is passed on
 * once per view, a loaded playlist fills the adapter and picks the first page, and
 * ReadyToPrepareUIFor moves the player onto the current page and lays out its constraints. Resume
 * and pause toggle playback and the page callback, and closing either removes this fragment in
 * full-screen mode or finishes the activity.
 */
package com.ixsafen.blazesdk

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.SwipeOrientation as SwipeDirection
import com.ixsafen.blazesdk.core.theme.player.BlazePlayerDisplayMode

internal class MomentsFragment :
    BaseMomentFragment<MomentsFragmentBinding>(MomentsFragmentBinding::inflate), PlaybackController {
    /**
     * Built in setupViewPager; until then the ?. calls on it do nothing.
     */
    private var pagerAdapter: MomentsPlayerAdapter? = null
    /**
     * Stays null when the arguments hold no MomentsConfig; closeWithTrigger then finishes the
     * activity, and setupViewPager adds no swipe-down exit.
     */
    private var fragmentArgs: MomentsConfig? = null

    private val viewModel: MomentsViewModel by viewModels()
    internal val playerViewModel: MomentsViewModel get() = viewModel
    internal fun momentsConfig() = fragmentArgs

    /** The player view the pages take in turn. */
    private var inflater: PlayerHost? = null
    private var playbackStopHandler: PlaybackStopHandler? = null

    /**
     * Set only when both a theme and the full-screen flag exist, handed to the adapter at
     * construction, and cleared in onDestroyView.
     */
    private var displayHelper: ActivityViewRef? = null

    /**
     * Lets the overlay's end state through only once per view; onDestroyView resets it so a
     * rebuilt view gets it again.
     */
    private var isInitialized: Boolean = false

    override fun pausePlayback() {
        viewModel.forcePausePlayer()
    }

    private val playerStateObserver = MutedStateHandler(this)

    override fun resumePlayback() {
        viewModel.forceResumePlayer()
    }

    /**
     * Collectors run through repeatOnResumed, while LiveData observers are bound to
     * viewLifecycleOwner, so they are dropped with the view and rebound on the next onViewCreated.
     */
    private fun observeViewModel() {
        runAppCatching {
            repeatOnResumed(NetworkStateCollector(this, null))
            repeatOnResumed(ViewModelStateCollector(this, null))
            repeatOnResumed(PlaylistLoadingCollector(this, null))
            repeatOnResumed(PlayableChangeCollector(this, null))
            repeatOnResumed(PlayerControlCollector(this, null))
            repeatOnResumed(WidgetsStateCollector(this, null))

            viewModel.errorEvents.observe(viewLifecycleOwner, FunctionObserver(ErrorEventHandler(this)))
            viewModel.uiEvents.observe(viewLifecycleOwner, FunctionObserver(UiEventHandler(this)))
            viewModel.playableLiveDataView.observe(viewLifecycleOwner, FunctionObserver(PlayableEventHandler(this)))
            viewModel.controlState.observe(viewLifecycleOwner, FunctionObserver(ControlStateHandler(this)))

            // Keeps the mute button in sync with the muted state
            viewModel.isPlayableMuted.observe(viewLifecycleOwner, FunctionObserver(playerStateObserver))
            viewModel.shareText.observe(viewLifecycleOwner, FunctionObserver(ShareMomentTitleLambda(this)))

            // The bottom and layout widget collectors have their own runAppCatching block and are
            // registered after every other observer.
            runAppCatching {
                repeatOnResumed(BottomWidgetsCollector(this, null))
                repeatOnResumed(WidgetsLayoutCollector(this, null))
            }
        }
    }

    /**
     * Needs setupPlayerView to have run first, because the adapter reads displayHelper only when
     * it is constructed.
     */
    private fun setupViewPager() = runAppCatching {
        val binding = binding ?: return@runAppCatching
        // For viewpager adapter
        view?.context?.let { context ->
            inflater = ThemedInflater(LayoutInflater.from(context))
        }

        pagerAdapter = MomentsPlayerAdapter(
            momentsHandler = this,
            playerTheme = viewModel.theme,
            playerDisplayHelper = displayHelper
        )

        binding.blazeMomentsViewPager.adapter = pagerAdapter
        // Moments loaded before the pager was built (the first-time slide held it back) are shown now.
        viewModel.playlistState.value.takeIf { it.isNotEmpty() }?.let { onPlaylistLoaded(it) }

        binding.blazeMomentsViewPager.configurePager()

        // ViewPager2 keeps one page on each side of the current one created.
        binding.blazeMomentsViewPager.offscreenPageLimit = 1

        // The transform changes nothing on the pages.
        binding.blazeMomentsViewPager.setPageTransformer(::noOpPageTransform)

        val args = fragmentArgs
        // Swipe-down-to-exit is added only when arguments exist and the screen is not full screen.
        if (args != null && !args.isFullScreen) {
            this.binding?.let { currentBinding ->
                val swipeAction = SwipeDownExitAction(this)
                // ViewPager2 hosts its pages in an inner RecyclerView
                (currentBinding.blazeMomentsViewPager.getChildAt(0) as? RecyclerView)?.swipeDownToExitListener(
                    SwipeDirection.VERTICAL,
                    60,
                    SwipeTriggerMode.AFTER_USER_LIFTS_FINGER,
                    swipeAction
                )
            }
        }
    }

    /**
     * indexOf's -1 is turned into null before the index is compared with the pager's page; for
     * example, a current playable at index 3 with the pager on page 3 gives true.
     */
    private fun isCurrentPlayableVisible(): Boolean {
        val index = viewModel.playables.indexOf(viewModel.currentPlayable()).takeIf { it >= 0 }
        return index == binding?.blazeMomentsViewPager?.currentItem
    }

    /**
     * resumeOnPrepared is cleared before pausing and set again in onResume, and the page callback
     * is removed here and added there, so it is registered at most once while resumed.
     */
    override fun onPause() = runAppCatching {
        super.onPause()
        viewModel.apply {
            resumeOnPrepared = false
            playOrPause(false)
        }
        binding?.blazeMomentsViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() = runAppCatching {
        super.onResume()
        viewModel.apply {
            resumeOnPrepared = true
            playOrPause(true)
        }
        binding?.blazeMomentsViewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * One instance is kept because unregisterOnPageChangeCallback must get the same object that
     * was registered.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = MomentsPageChangeCallback(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = runAppCatching {
        super.onViewCreated(view, savedInstanceState)

        // This is resolved before readArguments, which copies into the view model only when the
        // reason is null.
        val screenChangeReason = resolveScreenChangeReason(savedInstanceState)

        readArguments(screenChangeReason)

        // Graceful close handling
        if (savedInstanceState.isNotNull() && !viewModel.isEntryIdInitialized()) {
            closeWithTrigger(EventExitTrigger.APP_CLOSE)
            return@runAppCatching
        }

        setupPlayerView(view)

        viewModel.screenChangeReason = screenChangeReason
        // The argument's mute is applied only on a fresh start, so a rebuilt screen keeps the
        // current mute.
        if (screenChangeReason.isNull()) fragmentArgs?.isMuted?.let { viewModel.setVolumeMuted(it) }

        playbackStopHandler = PlaybackStopHandler(this)

        observeViewModel()

        viewModel.updateSlideState()

        repeatOnResumed(UiStateCollector(this, null))
    }

    /**
     * A theme whose exit button is visible gives HIDE; a hidden button or a missing theme gives
     * GONE.
     */
    private fun bindExitButton(playable: PlayableItem) = binding?.run {
        val visibilityMode =
            if (viewModel.theme?.buttons?.exitButton?.isVisible == true) VisibilityMode.HIDE else VisibilityMode.GONE

        blazeMomentsCloseButton.applyPlayerButtonTheme(
            viewModel.theme?.buttons?.exitButton,
            playable.shouldShowCloseButton,
            playable.type,
            visibilityMode,
        )

        blazeMomentsCloseButton.setOnClickListener {
            onExitButtonClick(it)
        }
    }

    private fun onExitButtonClick(view: View) = runAppCatching {
        closeWithTrigger(EventExitTrigger.CLOSE_BUTTON)
    }

    /**
     * The close is reported first; a full-screen fragment then removes itself with
     * commitAllowingStateLoss, which does not throw after state is saved, and otherwise the
     * activity finishes.
     */
    fun closeWithTrigger(exitTrigger: EventExitTrigger) {
        viewModel.onClose(exitTrigger)

        if (fragmentArgs?.isFullScreen == true) {
            runAppCatching {
                parentFragmentManager.beginTransaction()
                    .remove(this@MomentsFragment)
                    .commitAllowingStateLoss()
            }
        } else {
            activity?.finish()
        }
    }

    private fun readArguments(
        screenChangeReason: ScreenChangeReason?,
    ) {
        // The typed getParcelable is used only above TIRAMISU, so API 33 itself takes the untyped
        // path with a cast; a missing or wrong value returns and leaves fragmentArgs null.
        val safeArgs = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("moment_fragment_args", MomentsConfig::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("moment_fragment_args") as? MomentsConfig
        } ?: return

        fragmentArgs = safeArgs

        safeArgs.theme?.let {
            binding?.blazeMomentsViewPager?.setBackgroundColor(it.backgroundColor)
        }

        // When the screen is rebuilt, the view model's values are kept and the arguments are not
        // copied again.
        if (screenChangeReason.isNull()) {
            safeArgs.cachingLevel?.let { viewModel.cachingLevel = it }
            // Read before the entry id, which starts the view model's load.
            viewModel.adsConfigType = safeArgs.momentsAdsConfigType
            viewModel.currentLabel = safeArgs.analyticsLabel
            viewModel.entryId = safeArgs.entryId
            viewModel.broadcasterId = safeArgs.broadcasterId
            viewModel.startTrigger = safeArgs.startTrigger
            viewModel.startMode = safeArgs.startMode
            // Each fresh start begins at index 0; the start page itself is chosen in
            // onPlaylistLoaded.
            viewModel.currentIndex = 0
            viewModel.hasStarted = safeArgs.hasStarted
            viewModel.theme = safeArgs.theme
            viewModel.analyticsSessionId = safeArgs.analyticsSessionId
            viewModel.isPlaybackStarted = safeArgs.isPlaybackStarted
        }
    }

    /**
     * Binds the exit button too; the sound button is selected when not muted, so a null mute value
     * counts as false and the button is selected.
     */
    private fun bindSoundButton(playable: PlayableItem) {
        bindExitButton(playable)
        binding?.let { currentBinding ->
            currentBinding.blazeMomentsSoundButton.setPlayerButtonUi(
                viewModel.theme?.buttons?.muteButton,
                playableType = playable.type
            )
            val isMuted = viewModel.isPlayableMuted.value ?: false
            binding?.blazeMomentsSoundButton?.let { soundButton ->
                soundButton.isSelected = isMuted.not()
                applyToSelectableView(soundButton, viewModel.theme?.buttons?.muteButton?.image)
            }

            currentBinding.blazeMomentsSoundButton.setOnClickListener(this@MomentsFragment::onSoundButtonClick)
        }
    }

    private fun onSoundButtonClick(view: View) {
        view.animateAndVibrate()

        // The selection is read before the call, so toggleAudio gets the state shown at the tap.
        val isSelected = view.isSelected
        runAppCatching {
            viewModel.toggleAudio(isSelected)
        }
    }

    private fun setupPlayerView(view: View) {
        // Without a theme, or without a full-screen flag, displayHelper stays null.
        val playerTheme = viewModel.theme ?: return

        fragmentArgs?.isFullScreen?.let { isFullScreen ->
            displayHelper = ActivityViewRef(
                activity = requireActivity(),
                view = view,
                theme = playerTheme,
                isFullScreenMode = isFullScreen
            )

            // The insets observer is run at once with the helper's current insets.
            displayHelper?.also { displayHelper ->
                InsetsObserver(this).invoke(displayHelper.insets)
            }
        }
    }

    override fun onBackPressed() {
        // Reports close event and closes the overlay or the activity
        closeWithTrigger(EventExitTrigger.BACK_BUTTON)
    }

    override fun updateNetworkState() = runAppCatching {
        val context = context
        // toggleAudio gets true only when a context exists and the connection type is 0; otherwise
        // it gets false.
        viewModel.toggleAudio(context != null && DeviceUtils.getConnectionType(context) == 0)
    }

    override fun getPlayerViewModel(): MomentsViewModel = viewModel

    override fun pausePlayerFromParent() = pausePlayback()

    override fun resumePlayer() = resumePlayback()

    /** Reads [savedInstanceState] and the view model: null on a fresh start, else why the screen is set up again. */
    private fun resolveScreenChangeReason(savedInstanceState: Bundle?): ScreenChangeReason? =
        if (savedInstanceState != null) ScreenChangeReason.SCREEN_SIZE_CHANGED else viewModel.screenChangeReason as? ScreenChangeReason

    /** The overlay's end sets the pager and the player up once a view; the other states show or hide the first-time slide. */
    internal suspend fun onOverlayStateChanged(state: MomentsState) {
        // Any other state is passed on every time.
        if (state == EndStateSingleton.instance) {
            if (isInitialized) return
            isInitialized = true
        }
        MomentsStateHandlerLambda(this)(state)
    }

    internal fun setUpPager() = setupViewPager()

    /** What moves the session's player onto the moments' pages. */
    internal fun playerController() = this

    /** Hands [playerHolder] to the player view the pages take in turn. */
    internal fun attachPlayer(playerHolder: PlayerHolder? = null) {
        // A null holder is ignored; the player host is created on first use.
        playerHolder?.let { playerHost().setPlaybackListener(it) }
    }

    /**
     * Reuses the view built in setupViewPager or creates one; requireContext throws if the
     * fragment is not attached.
     */
    private fun playerHost(): PlayerHost =
        inflater ?: ThemedInflater(LayoutInflater.from(requireContext())).also { inflater = it }

    override fun onDestroyView() {
        // The player is released and the reason is set before super.onDestroyView, so the next
        // view sees DEFAULT.
        viewModel.apply {
            releasePlayer()
            screenChangeReason = ScreenChangeReason.DEFAULT
        }

        isInitialized = false

        displayHelper = null

        super.onDestroyView()
    }

    /**
     * Returns when there is no binding, the pager is empty, or the current playable is not on the
     * current page; otherwise the player host goes onto that page, listeners are attached, and the
     * container is laid out.
     */
    private suspend fun applyPlayerConstraints(playable: PlayableItem) {
        val binding = binding ?: return

        if (pagerAdapter?.currentList.isNullOrEmpty() || !isCurrentPlayableVisible()) return

        pagerAdapter?.applyItemState(playerHost(), binding.blazeMomentsViewPager.currentItem)

        viewModel.attachPlayerListeners(playable)

        this.binding?.apply {
            val constraints = ConstraintSet()
            constraints.clone(root)
            var playerDisplayMode = displayHelper?.theme?.playerDisplayMode

            // Ads always get 9:16 and so do tablets; otherwise the theme's mode is used, which is
            // null when displayHelper is null.
            playerDisplayMode = if (playable.type !is CustomNativeAdItem) {
                displayHelper
                    ?.activityRef
                    ?.get()
                    ?.let { if (DeviceUtils.isTablet(it)) BlazePlayerDisplayMode.FIXED_RATIO_9_16 else playerDisplayMode }
                    ?: playerDisplayMode
            } else {
                BlazePlayerDisplayMode.FIXED_RATIO_9_16
            }

            // reset to all default and apply needed changes
            constraints.clear(playerContainer.id)

            when (playerDisplayMode) {
                // A null mode also takes the 9:16 layout, between topView and bottomView.
                BlazePlayerDisplayMode.FIXED_RATIO_9_16, null -> {
                    //Setting Player to fill entire Max Screen width with Ratio of 9:16
                    constraints.setDimensionRatio(playerContainer.id, "9:16")
                    // A bias of 0 keeps the 9:16 box at the top when the ratio leaves spare
                    // height.
                    constraints.setVerticalBias(playerContainer.id, 0f)
                    constraints.connect(playerContainer.id, ConstraintSet.TOP, topView.id, ConstraintSet.TOP)
                    constraints.connect(playerContainer.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    constraints.connect(playerContainer.id, ConstraintSet.END, root.id, ConstraintSet.END)
                    constraints.connect(playerContainer.id, ConstraintSet.BOTTOM, bottomView.id, ConstraintSet.BOTTOM)
                }

                // Pins all four sides to root, so the container fills the screen.
                BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
                    //Setting constraints to fill the entire screen
                    constraints.connect(playerContainer.id, ConstraintSet.TOP, root.id, ConstraintSet.TOP)
                    constraints.connect(playerContainer.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    constraints.connect(playerContainer.id, ConstraintSet.END, root.id, ConstraintSet.END)
                    constraints.connect(playerContainer.id, ConstraintSet.BOTTOM, root.id, ConstraintSet.BOTTOM)
                }

                else -> Unit
            }

            // Any other mode leaves the container with only the constraints cleared above.
            constraints.applyTo(root)
        }

        // Set the sound button theme
        bindSoundButton(playable)
    }

    private fun noOpPageTransform(view: View, position: Float) {
    }

    // region Player page taps (PlaybackController)
    override fun setPlaying(isPlaying: Boolean) = runAppCatching {
        if (isPlaying) viewModel.forceResumePlayer() else viewModel.forcePausePlayer()
    }

    override fun shareMoment() = runAppCatching {
        viewModel.share()
    }

    /**
     * The Likeable must be a MomentsModel; any other type throws ClassCastException.
     */
    override fun onMomentLikeClicked(likeable: Likeable) = runAppCatching {
        viewModel.onLikeChanged(likeable as MomentsModel)
    }

    /** The CTA goes to the app's delegate first; unhandled, its link opens in the browser or the app it names. */
    override fun onCtaClicked(playable: BlazePlayableItem) = runAppCatching {
        // Without a CTA, nothing is tracked or opened.
        val cta = playable.cta ?: return@runAppCatching
        viewModel.trackCtaClick()
        // With no delegate the result is false; a null CTA type is sent as an empty name.
        val handled = BlazeSDK.playerEntryPointDelegate?.onTriggerCTA(
            BlazePlayerType.MOMENTS, viewModel.broadcasterId, cta.type?.name ?: "", cta.url,
        ) ?: false
        // An unhandled CTA goes through openLink, which asks the delegate again through its
        // body-text link hook.
        if (!handled) openLink(BlazePlayerType.MOMENTS, cta.url)
    }

    /** Opens [link] unless the app's delegate says it handled it. */
    internal fun openLink(playerType: BlazePlayerType, link: String) {
        val handling = BlazeSDK.playerEntryPointDelegate?.onTriggerPlayerBodyTextLink(playerType, viewModel.broadcasterId, link)
        if (handling == BlazeLinkActionHandleType.HANDLED) return
        // Playback is paused before the link opens in another activity.
        viewModel.forcePausePlayer(false)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** Opens the system's share sheet on [text]. */
    internal fun invokeShareChooser(text: String, title: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, title))
    }
    // endregion

    /** A newly prepared moment moves the player view onto its page; a started one hides the loader. */
    internal suspend fun onPlayableStateChanged(state: PlayableState?) {
        // ReadyToPrepareUIFor lays out the player, and EmptyUiEvent hides the current page's
        // progress; without a binding nothing happens.
        when (state) {
            is ReadyToPrepareUIFor -> applyPlayerConstraints(state.playable)
            is EmptyUiEvent -> pagerAdapter?.setProgressVisible(binding?.blazeMomentsViewPager?.currentItem ?: return, false)
            else -> Unit
        }
    }

    /** A loaded playlist fills the pager; the first one opens on the tapped moment and plays it. */
    internal fun onPlaylistLoaded(playlist: List<BlazePlayableItem>) {
        val pager = binding?.blazeMomentsViewPager ?: return
        // The callback skips an empty list and any load after a current playable exists, so only
        // the first load picks the page.
        pagerAdapter?.submitList(playlist) {
            if (playlist.isEmpty() || viewModel.currentPlayable != null) return@submitList
            // A momentId that is missing gives -1 and falls back to 0; for example, ids a, b, c
            // with momentId b start at 1.
            val start = playlist.indexOfFirst { it.id == fragmentArgs?.momentId }.coerceAtLeast(0)
            pager.setCurrentItem(start, false)
            viewModel.playMoment(playlist[start], EventNavigationDirection.FORWARD)
        }
    }

    /**
     * The pair's first value is the position and its second the duration, both given to the
     * current page.
     */
    internal suspend fun onPositionChanged(positionAndDuration: Pair<Long, Long>) {
        val pager = binding?.blazeMomentsViewPager ?: return
        pagerAdapter?.updateSeekPosition(pager.currentItem, positionAndDuration.first, positionAndDuration.second)
    }

    internal suspend fun onControlStateChanged(state: PlayerPlayButtonState) {
        val pager = binding?.blazeMomentsViewPager ?: return
        pagerAdapter?.updatePlayButtonState(state, pager.currentItem)
    }

    internal fun onMutedChanged(isMuted: Boolean) {
        // Selected means unmuted, matching bindSoundButton.
        binding?.blazeMomentsSoundButton?.isSelected = !isMuted
    }
}
