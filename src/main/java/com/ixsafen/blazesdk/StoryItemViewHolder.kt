/*
 * Shows one story in the stories player as a RecyclerView item: it binds the playlist's current
 * page into a preview image, title, CTA, chips, progress bars and an interaction web view, and
 * sends taps and presses to the listener's view model. bind stores the story and theme, then calls
 * bindPlayable with progress set up. bindPlayable can be called again for each page and relies on
 * the story and theme stored by bind. attachPlayerView moves one shared player view into this
 * holder when the page is a video. Mute state lives in the companion, so all holders share it. The
 * view model toggles it and pushes it back through setMuted. Most handlers cast listener with `as
 * StoriesViewer`, so any other listener type throws ClassCastException on first use.
 */
package com.ixsafen.blazesdk

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerCtaPositioning
import com.ixsafen.blazesdk.core.theme.player.PlayerTextCase
import com.ixsafen.blazesdk.core.ui.BlazeTextView
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemCtaTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Holds one playlist's views. Listeners are wired once in init, while bind and bindPlayable only
 * swap the content, so a recycled holder keeps its click handlers.
 */
internal class StoryItemViewHolder(
    val binding: StoryBinding,
    internal val listener: BlazeOptionalCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once for each holder and added to interactionContainer at construction. Every page
     * bound later reuses this same web view.
     */
    internal val interactionView: InteractionWebView = createInteractionView(binding)
    /**
     * One instance serves both the previous and next tap areas, and bind attaches it to them.
     */
    private val touchListener = View.OnTouchListener { view, motionEvent ->
        handleTouch(view, motionEvent)
    }
    /**
     * Set by bind. progressBarCount counts its playables, and is 0 while it is null.
     */
    private var story: BlazePlaylist? = null
    /**
     * May be null, in which case all theme-driven styling in bind and bindPlayable is skipped.
     */
    private var theme: StoryPlayerTheme? = null
    /**
     * Replaced at the start of bindPlayable. Async callbacks compare against it to find out
     * whether the page changed while they waited.
     */
    internal var currentPlayable: BlazePlayableItem? = null

    private fun setupPageInteractions() {
        binding.previousArea.setOnClickListener {
            navigateIfPagerIdle(SwipeDirection.PREV)
        }

        binding.nextArea.setOnClickListener {
            navigateIfPagerIdle(SwipeDirection.NEXT)
        }
    }

    /**
     * Navigation happens only when the outer pager is idle, not mid-swipe, and the view model's
     * current playable is absent or allows navigation. Without a pager holder the tap does
     * nothing.
     */
    private fun navigateIfPagerIdle(direction: SwipeDirection) {
        val viewer = listener as StoriesViewer
        val viewPager = viewer.pagerHolder?.viewPager ?: return
        if (viewPager.isPagerIdle()) {
            val viewModel = viewer.viewModel
            val playable = viewModel.currentPlayable
            if (playable == null || playable.canNavigate) {
                viewModel.navigatePage(direction)
            }
        }
    }

    /**
     * Order is not significant here. Each setup call only sets listeners and haptic flags on its
     * own button or area.
     */
    init {
        setupPageInteractions()
        setupCloseButton()
        setupMuteButton()
        setupCta()
    }

    /**
     * The mute button is refreshed even on the early return, since another holder may have changed
     * the shared state. A view already under another holder's rootLayout is removed from that
     * holder, and its preview image is shown again. The view is added here only for video content,
     * so for an image page it ends up detached.
     */
    fun attachPlayerView(appPlayerView: PlayerHost) = with(binding) {
        muteButton.isSelected = !isMuted

        muteButton.applyButtonImageStates(theme?.buttons?.muteButton?.image)

        // The view is already in this container, so there is nothing to move.
        if (playerContainer == appPlayerView.view.parent) return@with

        // Remove the player view from the previous parent
        val previousParent = appPlayerView.view.findParentGroupById(rootLayout.id)
        if (previousParent != null) {
            // Binding the found parent gives typed access to the other holder's views.
            with(StoryBinding.bind(previousParent)) {
                previewImage.makeVisible()
                playerContainer.removeView(appPlayerView.view)
            }
        }

        // Add the player view to the current parent
        if (currentPlayable?.content is VideoContent) {
            playerContainer.addView(appPlayerView.view)
        }
    }

    /**
     * Every step runs in one try, so a failure reports through globalThrowableCatcher and skips
     * the remaining steps of this bind.
     */
    fun bind(story: BlazePlaylist, theme: StoryPlayerTheme?) {
        try {
            this.story = story
            this.theme = theme

            binding.previewImage.makeVisible()

            // Starts from the last playing index so a reopened story resumes where it stopped. An
            // out-of-range index throws IndexOutOfBoundsException, which the catch below handles.
            val currentPlayable = story.playables[story.getLastPlayingIndex()]

            theme?.run {
                with(binding.titleView) {
                    textSize = title.textSize
                    setTextColor(title.textColor)
                    setTypefaceFromResource(title.fontResId)
                }
            }

            // On press the listener pauses playback and returns false, so the area's click
            // listener still gets the tap. If ACTION_UP returns true, the release is consumed and
            // no click, and so no page change, follows.
            binding.previousArea.setOnTouchListener(touchListener)
            binding.nextArea.setOnTouchListener(touchListener)

            binding.muteButton.isSelected = !isMuted

            binding.muteButton.applyButtonImageStates(theme?.buttons?.muteButton?.image)

            // The share listener is set only when the page has content and share links are
            // configured.
            if (currentPlayable.toContent() != null && ShareLinkConfig.isConfigured) {
                binding.shareButton.setOnClickListener {
                    handleShareClick(it)
                }
            }
            // initializeProgress true makes bindPlayable rebuild the progress bars for the whole
            // story.
            bindPlayable(currentPlayable, initializeProgress = true)

            binding.muteButton.setOnClickListener {
                handleMuteClick(it)
            }

            // Pins the player and preview to the top at a 9:16 ratio. For example, a 1080px-wide
            // container gets 1920px of height.
            ConstraintSet().run {
                clone(binding.rootLayout)
                // Set the vertical biases
                setVerticalBias(binding.playerContainer.id, 0.0f)
                setVerticalBias(binding.previewImage.id, 0.0f)
                setVerticalBias(binding.rootLayout.id, 0.0f)

                setDimensionRatio(binding.playerContainer.id, "9:16")
                setDimensionRatio(binding.previewImage.id, "9:16")
                setVerticalBias(binding.playerContainer.id, 0.0f)

                applyTo(binding.rootLayout)
            }

            // On tablets the guideline at 0.5 splits the previous and next tap areas into equal
            // halves.
            if (binding.rootLayout.context.isTablet) {
                (binding.clicksAreaGuideline.layoutParams as? ConstraintLayout.LayoutParams)?.guidePercent =
                    0.5f
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The toggled value goes to the view model without touching isMuted. The button changes only
     * when setMuted is called back.
     */
    private fun handleMuteClick(view: View) {
        view.animateAndVibrate()

        val currentPosition = absoluteAdapterPosition
        // The shared mute state is updated later through setMuted
        val muted = !isMuted
        with(listener as StoriesViewer) {
            viewModel.onAudioToggled(muted)
        }
    }

    /**
     * The link is built from the template, the current page and a default link for the playlist
     * and page, and is posted only if not blank. Share analytics are sent only for story pages,
     * plus an interaction event when the page has an interaction model.
     */
    private fun handleShareClick(view: View) {
        view.animateAndVibrate()

        with(listener as StoriesViewer) {
            val viewModelPlaylist = viewModel.currentPlaylist
            val current = viewModel.currentPlayable
            if (viewModelPlaylist != null && current != null) {
                val finalUrl = ShareLinkBuilder.buildShareLink(
                    ShareLinkConfig.template,
                    current,
                    ShareLinkConfig.getDefaultLink(story = viewModelPlaylist, page = current)
                )
                if (finalUrl.isNotBlank()) {
                    viewModel.shareLink.postValue(finalUrl)
                }
            }

            val type = viewModel.currentPlayable?.type
            if (type is StoryPageItem) {
                val pageProps = viewModel.createStoryPlayerProps(type)

                viewModel.sendStoryEvent(EventActionName.SHARE_CLICK, pageProps)

                if (type.page.interactionModel != null) {
                    val interactionProps = viewModel.createStoryPlayerInteractionProps(type)
                    viewModel.sendInteractionEvent(EventActionName.SHARE_CLICK, interactionProps)
                }
            }
        }
    }

    /**
     * Uses the application context. The generated id is needed because ConstraintSet addresses
     * views by id. Size 0×0 means match constraints, and the start and top edges are tied to the
     * guidelines that applyInteractionLayout moves.
     */
    private fun createInteractionView(t: StoryBinding) = InteractionWebView(
        t.root.context.applicationContext
    )
        .apply {
            id = View.generateViewId()
        }.also {
            t.interactionContainer.addView(
                it,
                ConstraintLayout.LayoutParams(0, 0)
            )

            ConstraintSet().run {
                clone(t.interactionContainer)
                connect(it.id, ConstraintSet.START, t.verticalGuideline.id, ConstraintSet.START)
                connect(it.id, ConstraintSet.TOP, t.horizontalGuideline.id, ConstraintSet.TOP)
                applyTo(t.interactionContainer)
            }
        }

    /**
     * Loads the page's interaction into [interactionView]. Each answer the interaction posts is
     * saved for the page it was loaded for, then handed to [onInteractionEvent].
     */
    private fun loadInteraction(
        id: String,
        htmlUrl: String,
        initInfo: String,
        designOverrides: String,
        userAnswer: String?,
        onInteractionLoaded: () -> Unit,
        onInteractionEvent: (String) -> Unit,
    ) {
        // Only story pages with an interaction model load anything. For other types, including
        // moments that carry a model, nothing is loaded and the view stays invisible.
        val model = (currentPlayable?.type as? StoryPageItem)?.page?.interactionModel ?: return
        // Captures currentPlayable now, so an answer that arrives after the user moved on is still
        // saved for the page that was loaded.
        val saveAnswer = InteractionAnswerLambda(this, currentPlayable, model)
        interactionView.loadInteraction(
            id, htmlUrl, initInfo, designOverrides, userAnswer,
            onWidgetLoaded = onInteractionLoaded,
            onWidgetAction = { answer ->
                saveAnswer(answer)
                onInteractionEvent(answer)
            },
        )
    }

    /** Runs [action] on the main thread after the work already queued there. */
    private fun onComplete(action: () -> Unit) {
        // View.post queues the action on the view's UI handler, behind messages already waiting
        // there.
        interactionView.post(action)
    }

    /** Fades the loaded interaction in and tracks its view, for the page shown now. */
    private fun fadeInAndTrackInteractionView() = FadeInAndTrackInteractionLambda(this, currentPlayable)()

    /** Sends [event] for the interaction of the page playing now, stamped with the time it is sent. */
    private fun trackEventWithTime(event: BaseAnalyticEventType) {
        // Does nothing when the page playing now is not a story page.
        val viewModel = (listener as StoriesViewer).storiesViewModel
        val page = viewModel.currentPlayable?.type as? StoryPageItem ?: return
        viewModel.sendInteractionEvent(event, viewModel.createStoryPlayerInteractionProps(page))
    }

    /** The title with [suffix] after it, under the names the holder passes. */
    private fun BlazeTextView.setTruncatedTextWithSuffix(title: String?, suffix: String?, suffixSizeRes: Int, suffixColorRes: Int) =
        setTruncatedTextWithSuffix(
            baseText = title,
            actionButtonSuffixText = suffix,
            actionButtonSuffixTextSize = suffixSizeRes,
            actionButtonSuffixTextColor = suffixColorRes,
        )

    private fun setupCta() {
        binding.ctaButton.setOnLongClickListener {
            onCtaLongClick()
        }
        binding.ctaButton.isHapticFeedbackEnabled = false
    }

    private fun onCtaLongClick(): Boolean {
        return true // return true to indicate we handled the long press
    }

    /**
     * A playable with a null index gets a single bar. Otherwise bars are counted over the story's
     * indexed playables, so 5 playables with one unindexed ad give 4 bars for pages and 1 while
     * the ad shows.
     */
    internal fun progressBarCount(playable: BlazePlayableItem): Int {
        if (playable.index == null) return 1
        return story?.playables?.count { it.index != null } ?: 0
    }

    /**
     * Safe to call for each page change. Interaction loading and view binding run in separate try
     * blocks, so a failure in one does not stop the other.
     */
    internal fun bindPlayable(playable: BlazePlayableItem, initializeProgress: Boolean = false) {
        val previousPlayable = currentPlayable
        currentPlayable = playable
        // Moments and story pages can carry an interaction model. Ads, placeholders and other
        // types get none.
        val interactionModel = when (val playableType = playable.type) {
            is MomentItem -> playableType.moment.interactionModel
            is CustomNativeAdItem -> null
            is StoryPageItem -> playableType.page.interactionModel
            is Placeholder -> null
            else -> null
        }

        try {
            // The view is hidden before anything loads. Only the loaded callback fades it back in,
            // so a page without interaction leaves it hidden.
            interactionView.run {
                clearAnimation() // Reset any ongoing animation
                visibility = View.INVISIBLE

                if (interactionModel != null) {
                    // Snapshot taken before the async load, compared afterwards to detect a page
                    // change.
                    val playableSnapshot = currentPlayable
                    applyInteractionLayout(interactionModel)
                    loadInteraction(
                        id = interactionModel.id,
                        htmlUrl = interactionModel.htmlUrl,
                        initInfo = interactionModel.initData,
                        designOverrides = interactionModel.designOverrides,
                        userAnswer = interactionModel.userAnswer,
                        onInteractionLoaded = {
                            onComplete {
                                // Stop if: there's no current playable, index changed, or story item is not playing
                                if (
                                    currentPlayable == null ||
                                    playableSnapshot?.index != currentPlayable?.index ||
                                    currentPlayable?.isOnPlay == false
                                ) {
                                    // Stale load: the page changed or is not playing, so the
                                    // interaction stays hidden.
                                    return@onComplete
                                }
                                // Ads never show the interaction, even if a load finishes while
                                // one is current.
                                if (currentPlayable?.type is CustomNativeAdItem) return@onComplete
                                // The interaction time is recorded before the fade-in, so tracking
                                // starts from when it became visible.
                                currentPlayable?.setAndSendInteractionTime()
                                fadeInAndTrackInteractionView()
                            }
                        },
                        onInteractionEvent = {
                            trackEventWithTime(BaseAnalyticEventType.INTERACTION_ANSWER)
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }

        try {
            with(binding) {
                val isNewContent = currentPlayable?.content is ImageItem
                val wasAdPlayable = previousPlayable?.type is CustomNativeAdItem

                // The preview shows until a player view is attached over it.
                binding.previewImage.makeVisible()

                // Images use their image URL and videos their video URL. Other content gives null.
                val urlString = when (val content = playable.content) {
                    is ImageItem -> content.urlString
                    is VideoContent -> content.url
                    else -> null
                }

                // The request targets previewImage with a crossfade, and load errors go to
                // ImageLoadErrorListener.
                val imageRequest = ImageRequest.Builder(storyHeader.context)
                    .data(urlString).crossfade(true)
                    .target(binding.previewImage)
                    .listener(ImageLoadErrorListener()).build()

                CacheManager.getImageLoader(storyHeader.context).enqueue(imageRequest)

                // Without a theme the CTA, chips and button styling keep whatever the previous
                // page left.
                theme?.let { theme ->
                    applyCtaLayout(theme.cta, playable)
                    applyLiveChip(playable, theme)

                    with(playable) {
                        (toContent() != null && ShareLinkConfig.isConfigured).let {
                            binding.shareButton.setPlayerButtonUi(
                                theme.buttons.shareButton,
                                it,
                                type
                            )
                        }
                        binding.muteButton.setPlayerButtonUi(theme.buttons.muteButton, type = type)
                        binding.closeButton.applyPlayerButtonTheme(
                            theme.buttons.exitButton,
                            shouldShowCloseButton,
                            type,
                            ButtonHideMode.HIDE,
                        )
                    }
                }

                // Bars are rebuilt only on the first bind. Later page changes just move the
                // current bar.
                if (initializeProgress) {
                    setupProgressBars(playable, theme?.progressBar)
                }
                // Pages without an index fall back to bar 0. The inner try lets
                // setCurrentProgressbar take effect even if indexing progressBars fails.
                val current = currentPlayable?.index ?: 0
                binding.multipleProgress.run {
                    try {
                        setCurrentProgressbar(current)
                        try {
                            currentIndex = current
                            progressBars[current].setProgressPercentage(0)
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher(e, null)
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher(e, null)
                    }
                }
                // The relative time is uppercased with Locale.ROOT only for UPPERCASE. Any other
                // case, or no theme, keeps it as it is.
                val itemTime = playable.itemTime?.toRelativeTimeString()
                val time = theme?.lastUpdate?.textCase?.let {
                    when (it) {
                        PlayerTextCase.UPPERCASE -> itemTime?.uppercase(Locale.ROOT)
                        else -> itemTime
                    }
                } ?: itemTime

                // Shows the title truncated to fit, with the time appended as a small gray suffix.
                titleView.setTruncatedTextWithSuffix(
                    title = playable.title,
                    suffix = time,
                    suffixSizeRes = R.dimen.blaze_common_small_text_size,
                    suffixColorRes = R.color.blaze_gray,
                )
            }
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Closing reports CLOSE_BUTTON as the exit trigger.
     */
    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            (listener as StoriesViewer).exitStories(EventExitTrigger.CLOSE_BUTTON)
        }

        // Consuming the long press stops a click from firing on release, and haptics are off, so a
        // long hold does nothing.
        binding.closeButton.setOnLongClickListener {
            onCloseLongClick()
        }

        binding.closeButton.isHapticFeedbackEnabled = false
    }

    private fun onCloseLongClick(): Boolean {
        return true // return true to indicate we handled the long press
    }

    private fun setupMuteButton() {
        binding.muteButton.setOnLongClickListener {
            onMuteLongClick()
        }

        binding.muteButton.isHapticFeedbackEnabled = false
    }

    private fun onMuteLongClick(): Boolean {
        return true // return true to indicate we handled the long press
    }

    /**
     * Only down, up and cancel are handled. Other actions return false and are left to the view.
     */
    private fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> handleActionDown()

            MotionEvent.ACTION_UP -> handleActionUp(view)

            MotionEvent.ACTION_CANCEL -> handleActionCancel()

            else -> false
        }
    }

    /**
     * Playback resumes only if the drag state is still IDLE, then the state is reset to IDLE.
     * Returning false leaves the event to the view.
     */
    private fun handleActionCancel(): Boolean {
        with(listener as StoriesViewer) {
            if (viewModel.playbackState == DragState.IDLE) viewModel.playOrPause(
                true
            )
            viewModel.playbackState = DragState.IDLE
        }
        return false
    }

    /**
     * Pauses playback and records the press time in the view model. Returning false keeps the
     * click pending.
     */
    private fun handleActionDown(): Boolean {
        with(listener as StoriesViewer) {
            viewModel.playOrPause(false)
            viewModel.lastPlaybackTimestamp = System.currentTimeMillis()
        }
        return false
    }

    /**
     * The view model's result decides whether the release is consumed and the click suppressed.
     */
    private fun handleActionUp(view: View): Boolean {
        return (listener as StoriesViewer).viewModel.resumeIfIdleTooLong()
    }

    /**
     * Writes the state shared by all holders. Selected means sound on, so muted=true deselects the
     * button.
     */
    fun setMuted(muted: Boolean) {
        isMuted = muted
        binding.muteButton.isSelected = !muted

        binding.muteButton.applyButtonImageStates(theme?.buttons?.muteButton?.image)
    }

    /**
     * Only the two known positionings move views. Any other value leaves the constraints as they
     * are, and width 0 means match constraints.
     */
    private fun applyCtaLayout(
        theme: StoryPlayerItemCtaTheme,
        playable: BlazePlayableItem,
    ) = with(binding) {
        when (theme.layoutPositioning) {
            PlayerCtaPositioning.CTA_BELOW_SHARE -> {
                ctaButton.layoutParams.width = 0
                // position: under
                ctaButton.setBottomToBottom(storyHeader.id)
                ctaButton.setStartToStart(playerContainer.id)
                ctaButton.setEndToEnd(playerContainer.id)
                shareButton.setBottomToTop(ctaButton.id)
                shareButton.setEndToEnd(playerContainer.id)
                // Keeps the share button a large margin above the CTA stacked beneath it.
                shareButton.setBottomMargin(
                    rootLayout.context.resources.getDimension(R.dimen.blaze_common_large_margin).roundToInt()
                )
            }

            PlayerCtaPositioning.CTA_NEXT_TO_SHARE -> {
                // width follows the constraints
                ctaButton.layoutParams.width = 0
                ctaButton.layoutParams.height =
                    rootLayout.resources.getDimensionPixelSize(R.dimen.blaze_cta_default_height)
                // position: left of share button
                ctaButton.setBottomToBottom(storyHeader.id)
                ctaButton.setStartToStart(playerContainer.id)
                ctaButton.setEndToStart(shareButton.id)
                shareButton.setTopToTop(ctaButton.id)
                shareButton.setBottomToBottom(ctaButton.id)
                shareButton.setEndToEnd(playerContainer.id)
            }

            else -> {}
        }

        val cta = playable.cta
        // A null cta also gives null text, so the button is hidden. Invisible rather than gone
        // keeps the share button's constraint target laid out.
        if (cta?.text.isNullOrBlank() == true) {
            ctaButton.makeInvisible()
            return@with
        }
        ctaButton.run {
            setTextSize(theme.textSize)
            setTypefaceFromResource(theme.fontResId)
            text = cta?.text
            radius = theme.cornerRadius
            try {
                // An unparsable color is logged and the card keeps its previous color. The text
                // color below catches only IllegalArgumentException.
                ColorUtils.rgbaToColorInt(cta?.backgroundColor)?.let { setCardBackgroundColor(it.toInt()) }
            } catch (e: Exception) {
                Log.e("Color exception - background", cta?.backgroundColor)
            }

            try {
                ColorUtils.rgbaToColorInt(cta?.textColor)?.let { setTextColor(it.toInt()) }
            } catch (e: IllegalArgumentException) {
                Log.e("Color exception - text, ", cta?.textColor)
            }

            // The listener captures the playable of this bind. handleCtaClick checks that it is
            // still the current one.
            setOnClickListener { view ->
                handleCtaClick(playable, view)
            }
        }
        ctaButton.makeVisible()
    }

    private fun handleCtaClick(
        playable: BlazePlayableItem,
        view: View
    ) {
        // Other types give null, which passes the check below only when the current playable's id
        // is also null.
        val playableId = when (val type = playable.type) {
            is StoryPageItem -> {
                type.page.id
            }

            is CustomNativeAdItem -> {
                playable.id
            }

            else -> null
        }

        // Ignores clicks on a button still bound to a previous page.
        if (playableId != currentPlayable?.id) return
        view.animateAndVibrate()

        (listener as StoriesViewer).run {
            // Analytics follow the view model's current type: a story CTA event, or an ad click
            // that is also reported to the custom native ads handler.
            val item = viewModel.currentPlayable?.type
            when (item) {
                is StoryPageItem -> {
                    val props =
                        viewModel.createStoryPlayerProps(item)
                    viewModel.sendStoryEvent(EventActionName.CTA_CLICK, props)
                }

                is CustomNativeAdItem -> {
                    // Notify the custom native ads handler about the CTA click
                    viewModel.adPlaybackController.adModel?.let { adModel ->
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            BlazeGoogleCustomNativeAdsHandler.EventType.CTA_CLICKED,
                            adModel
                        )
                    }
                    val props =
                        viewModel.createStoryPlayerAdProps(item)
                    viewModel.sendAdEvent(EventActionName.AD_CLICK, props)
                }

                else -> {}
            }

            // The click is forwarded after analytics, tagged as coming from the stories player.
            onPlayableClick(playable, BlazePlayerType.STORIES)
        }
    }

    /**
     * Guidelines take fractions of the container, and width and height are percentages of it. On a
     * 1000px-wide container, startOffset 0.1 with relativeWidth 0.8 places the view at 100px,
     * 800px wide.
     */
    private fun applyInteractionLayout(model: InteractionModel) {
        val t = binding
        ConstraintSet().run {
            clone(t.interactionContainer)
            setGuidelinePercent(
                t.verticalGuideline.id,
                model.startOffset
            )
            setGuidelinePercent(
                t.horizontalGuideline.id,
                model.topOffset
            )
            constrainDefaultWidth(interactionView.id, ConstraintSet.MATCH_CONSTRAINT_PERCENT)
            constrainDefaultHeight(interactionView.id, ConstraintSet.MATCH_CONSTRAINT_PERCENT)
            constrainPercentWidth(
                interactionView.id,
                model.relativeWidth
            )
            constrainPercentHeight(
                interactionView.id,
                model.relativeHeight
            )
            applyTo(t.interactionContainer)
        }
    }

    private fun applyLiveChip(
        playable: BlazePlayableItem,
        theme: StoryPlayerTheme,
    ) {
        val liveDataAvailable: Boolean
        val liveData: IPlayerItemChipTheme?
        when {
            // Live takes precedence, so a live ad shows the live chip.
            playable.isLive -> {
                liveDataAvailable = true
                liveData = theme.chips.liveChip
            }
            playable.type is CustomNativeAdItem -> {
                liveDataAvailable = true
                liveData = theme.chips.adChip
            }
            else -> {
                liveDataAvailable = false
                liveData = null
            }
        }

        with(binding) {
            val context = rootLayout.context
            if (liveDataAvailable) {
                this.liveChip.run {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // Eight values give x and y radii for the four corners, 32px each.
                        cornerRadii = floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f)
                        liveData?.backgroundColor?.let { color ->
                            setColor(color.toInt())
                        }
                        setStroke(0, Color.TRANSPARENT)
                    }
                    text = liveData?.text
                    // Text falls back to white when the chip theme has no color.
                    setTextColor(liveData?.textColor ?: Color.WHITE)
                    liveData?.padding?.let { padding ->
                        setPadding(padding.start, padding.top, padding.end, padding.bottom)
                    }
                }
                // With a chip, the title starts after it with a small margin. Without one, only
                // the margin widens to large.
                binding.titleView.setStartToEnd(this.liveChip.id)
                binding.titleView.setMarginStart(
                    context.resources.getDimension(R.dimen.blaze_common_small_margin).roundToInt()
                )
                this.liveChip.makeVisible()
            } else {
                binding.titleView.setMarginStart(
                    context.resources.getDimension(R.dimen.blaze_common_large_margin).roundToInt()
                )
                this.liveChip.makeGone()
            }
        }
    }

    /**
     * Example: 4 bars with current 2 fill bars 0 and 1, and the 3 dividers of 7px make 7 children
     * in all. Old bars are removed first, so calling this again does not stack bars.
     */
    private fun setupProgressBars(
        playable: BlazePlayableItem,
        theme: StoryPlayerProgressBar?,
    ) {
        val pages = progressBarCount(playable)
        val current = currentPlayable?.index ?: 0

        try {
            binding.multipleProgress.run {
                try {
                    removeAllViews()
                    progressBars.clear()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }

            for (i in 0 until pages) {
                binding.multipleProgress.addProgressBar(theme)
                if (i < current) {
                    binding.multipleProgress.progressBars[i].setProgressPercentage(100)
                }
                if (i < pages - 1) {
                    try {
                        val divider = View(binding.multipleProgress.context)
                        divider.layoutParams = LinearLayout.LayoutParams(7, ViewGroup.LayoutParams.WRAP_CONTENT)
                        binding.multipleProgress.addView(divider)
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher(e, null)
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Starts muted, and the value is shared by every holder for the life of the process.
     */
    companion object {
        // Mute state shared by all story items
        private var isMuted = true
    }
}

/** The analytics events the story pages track, under the name they use. */
internal typealias BaseAnalyticEventType = EventActionName
