/*
 * Binds one moment page of a RecyclerView: its texts, like, share and CTA buttons, seek bar style,
 * gradients, an interaction web view overlay, and the app's player view. When the item is video,
 * the player view is moved here from whichever page holds it. Most layout work clones the root
 * ConstraintLayout into a ConstraintSet, connects the CTA, icons container, body text shading
 * container and seek bar to anchors, and applies the set back. The bottom arrangement depends on
 * three things: whether the seek bar and one of its styles are visible, whether the item has
 * non-blank CTA text, and the theme's bottomComponentsAlignment. Two alignments need measured
 * positions and wait for a layout pass when the root is not laid out yet. The playable field must
 * be set before binding; while it is null the bottom layout helpers return early, no body text or
 * player view is bound, and the play button is hidden.
 */
package com.ixsafen.blazesdk

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel
import com.ixsafen.blazesdk.core.theme.player.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.core.theme.player.BottomComponentsAlignment
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerFooterGradientPositioning
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.theme.player.BodyContentSourceType
import com.ixsafen.blazesdk.features.moments.theme.player.HeadingContentSourceType
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaButtonIconPositioning
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaHorizontalAlignment
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaPositioning
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemButtonLikeTheme
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerSeekBar
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme

/**
 * The binding is the inflated page layout this holder fills. The click handlers cast the listener
 * to MomentsFragment, so any other implementation throws ClassCastException on the first click.
 * displayConfig may be null; then the safe-area guidelines keep their layout values and
 * applyPlayerDisplayMode uses the 9:16 frame.
 */
@OptIn(UnstableBlazeSDKApi::class)
internal class MomentPlayerViewHolder(
    val binding: BlazeMomentViewBinding,
    val listener: MomentPlayerListener,
    val displayConfig: ActivityViewRef?
) : RecyclerView.ViewHolder(binding.root) {
    
    /**
     * The item currently bound to this page. Nothing in this class assigns it, so the caller sets
     * it before the bind methods run. Several of those methods read this field rather than their
     * own item argument.
     */
    var playable: BlazePlayableItem? = null
    /**
     * One web view per holder, built in init with the application context and a generated id,
     * because ConstraintSet addresses views only by id.
     */
    val interactionView: InteractionWebView
    /**
     * Kept so applySeekBarStyle can remove the previous listener before adding a new one. Without
     * it, every rebind of this reused holder would stack another listener on the same seek bar.
     */
    var seekBarListener: PlayerScrubListener? = null

    /**
     * Order matters: the web view needs its id before addInteractionView connects it. The
     * safe-area guidelines are offset here once per holder; this class does not call
     * applyGuidelines again.
     */
    init {
        val context = binding.root.context.applicationContext
        interactionView = InteractionWebView(context).apply {
            id = View.generateViewId()
        }
        addInteractionView()
        applyGuidelines()
    }

    /**
     * Adds the web view with sizes of 0, which ConstraintLayout treats as MATCH_CONSTRAINT, and
     * pins its top-start corner to the two interaction guidelines. Its real width and height come
     * later, as percentages, from applyInteractionLayout.
     */
    fun addInteractionView() {
        val frontView = binding.interactionContainer
        frontView.addView(interactionView, ConstraintLayout.LayoutParams(0, 0))
        val constraintSet = ConstraintSet()
        // Cloning first keeps the constraints of the container's other children, because applyTo
        // replaces the container's whole constraint state.
        constraintSet.clone(frontView)
        constraintSet.connect(interactionView.id, ConstraintSet.START, binding.interactionVerticalGuideline.id, ConstraintSet.START)
        constraintSet.connect(interactionView.id, ConstraintSet.TOP, binding.interactionHorizontalGuideline.id, ConstraintSet.TOP)
        constraintSet.applyTo(frontView)
    }

    /**
     * Offsets the top guideline from the top and the bottom guideline from the bottom by the
     * insets in pixels. For example, insets of 48 and 24 put the content area 48 px below the top
     * and 24 px above the bottom. With no displayConfig, or no insets, it returns without changing
     * anything.
     */
    fun applyGuidelines() {
        val safeAreaInsets = displayConfig?.safeAreaInsets ?: return
        binding.momentHolderSafeAreaTop.setGuidelineBegin(safeAreaInsets.top)
        binding.momentHolderSafeAreaBottom.setGuidelineEnd(safeAreaInsets.bottom)
    }

    /**
     * Styles the heading and body views from the theme, then fills each one from the item field
     * that its contentSource selects. With a null theme the views are left untouched, including
     * their text.
     */
    fun bindTexts(theme: MomentPlayerTheme?, moment: BlazePlayableItem) {
        theme?.let {
            // Apply text styles
            val headingView = binding.blazeMomentsHeadingTextView
            val headingTheme = it.headingText
            val isHeadingVisible = it.headingText.isVisible
            headingView.setTextSize(headingTheme.textSize)
            headingView.setTextColor(headingTheme.textColor)
            headingView.setTypefaceFromResource(headingTheme.fontResId)
            headingView.visibility = if (isHeadingVisible) View.VISIBLE else View.GONE

            val bodyView = binding.blazeMomentsBodyTextView
            val bodyTheme = it.bodyText
            val isBodyVisible = it.bodyText.isVisible
            bodyView.setTextSize(bodyTheme.textSize)
            bodyView.setTextColor(bodyTheme.textColor)
            bodyView.setTypefaceFromResource(bodyTheme.fontResId)
            bodyView.visibility = if (isBodyVisible) View.VISIBLE else View.GONE

            // Determine text content
            val headingText = when (it.headingText.contentSource) {
                // The heading can show only the title or the subtitle, while the body can also
                // show the description. With heading SUBTITLE and body DESCRIPTION, the page shows
                // subtitle over description.
                HeadingContentSourceType.TITLE -> moment.title
                HeadingContentSourceType.SUBTITLE -> moment.subtitle
            }
            val bodyText = when (it.bodyText.contentSource) {
                BodyContentSourceType.TITLE -> moment.title
                BodyContentSourceType.SUBTITLE -> moment.subtitle
                BodyContentSourceType.DESCRIPTION -> moment.description
            }

            // Bind text
            binding.blazeMomentsHeadingTextView.text = headingText

            // Bind body text with link handling; an item with no body text leaves the view empty
            binding.blazeMomentsBodyTextView.text = null
            // Body text comes from the moment argument, but the link handler and
            // setExpandableHtmlText get the playable field. If that field is null the body stays
            // empty even when the moment has text.
            playable?.let { finalPlayable ->
                if (bodyText != null) {
                    val linkClickListener = MomentLinkClickHandler(this, finalPlayable)
                    binding.blazeMomentsBodyTextView.setExpandableHtmlText(finalPlayable, bodyText, linkClickListener)
                }
            }
        }
    }

    /** The page's listener, as the link handler names it. */
    val callbacks: MomentPlayerListener get() = listener

    /**
     * Member shortcut that passes this holder to the companion version.
     */
    fun arrangeBottomComponents(constraintSet: ConstraintSet, theme: MomentPlayerTheme, isCtaVisible: Boolean) =
        arrangeBottomComponents(this, constraintSet, theme, isCtaVisible)

    /**
     * Only switches the CTA between VISIBLE and GONE in the given set; the caller still has to
     * apply the set.
     */
    fun setCtaVisibility(constraintSet: ConstraintSet, isCtaVisible: Boolean) = constraintSet.applyBottomLayout(isCtaVisible)

    companion object {
        // True only for video content whose theme has a visible seek bar and at least one visible
        // style, playing or paused. An image item gives false whatever the theme says. A video
        // with a visible bar, a hidden playing style and a visible paused style gives true. A null
        // theme gives false.
        fun isSeekBarAndStyleVisible(theme: MomentPlayerTheme?, playable: BlazePlayableItem): Boolean {
            val isVideo = playable.content is VideoContent
            val isSeekBarVisible = theme?.playerSeekBar != null && theme.playerSeekBar!!.isVisible
            val isPlayingStyleVisible = theme?.playerSeekBar?.playingStyle != null && theme.playerSeekBar!!.playingStyle!!.isVisible
            val isPausedStyleVisible = theme?.playerSeekBar?.pausedStyle != null && theme.playerSeekBar!!.pausedStyle!!.isVisible
            return isVideo && isSeekBarVisible && (isPlayingStyleVisible || isPausedStyleVisible)
        }

        // Chooses anchors from measured view positions, so its result is meaningful only after the
        // root has been laid out. bindCta calls it directly when the root is laid out; otherwise
        // bindCta registers a layout listener built with this holder. With no bound item the set
        // is left as it is.
        fun arrangeBottomComponents(
            holder: MomentPlayerViewHolder,
            constraintSet: ConstraintSet,
            theme: MomentPlayerTheme,
            isCtaVisible: Boolean,
        ) {
            val binding = holder.binding
            val playable = holder.playable ?: return

            val isSeekBarAndStyleVisible = isSeekBarAndStyleVisible(theme, playable)
            val bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
            val ctaTopMargin = binding.root.resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)

            // The cases are checked in order. First, a visible seek bar whose top is not below the
            // player's bottom uses the constraint-only layout. Second, a visible CTA is anchored
            // to the player or the safe-area bottom. Otherwise, the body text sits over the seek
            // bar and the icons over the player's bottom. For example, a seek bar top of 1800 and
            // a player bottom of 1700 skip the first case even though the bar is visible.
            when {
                // SeekBar is visible and not below the player: use the regular bottom layout
                isSeekBarAndStyleVisible && binding.momentsSeekBar.top <= binding.playerContainer.bottom -> {
                    with(holder) {
                        // with(holder) puts the applyBottomLayout member extension in scope,
                        // because the companion has no holder receiver.
                        constraintSet.applyBottomLayout(theme, isCtaVisible)
                    }
                }
                // CTA is visible
                isCtaVisible -> {
                    // Connect cta bottom to the higher of safe area bottom and player container bottom
                    val ctaAnchor = if (binding.momentHolderSafeAreaBottom.bottom < binding.playerContainer.bottom) {
                        binding.momentHolderSafeAreaBottom
                    } else {
                        binding.playerContainer
                    }
                    constraintSet.connect(binding.momentsCta.id,
                        ConstraintSet.BOTTOM,
                        ctaAnchor.id,
                        ConstraintSet.BOTTOM,
                        bottomMargin)
                    // Connect body text view shading container bottom to cta top
                    constraintSet.connect(binding.momentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsCta.id,
                        ConstraintSet.TOP,
                        ctaTopMargin)

                    // Position icons container based on CTA positioning
                    when (theme.cta.layoutPositioning) {
                        MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX -> {
                            constraintSet.connect(
                                binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsCta.id,
                                ConstraintSet.TOP,
                                ctaTopMargin
                            )

                            holder.applyCtaHorizontalAlignment(constraintSet, theme, binding.playerContainer.id, ConstraintSet.END)
                        }
                        // In this positioning the icons share the CTA's bottom edge, and the CTA's
                        // end attaches to the icons container's start, so the two sit side by
                        // side.
                        MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            constraintSet.connect(
                                binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsCta.id,
                                ConstraintSet.BOTTOM,
                                0
                            )

                            holder.applyCtaHorizontalAlignment(constraintSet, theme, binding.momentsIconsContainer.id, ConstraintSet.START)
                        }
                    }
                }
                // CTA is not visible
                else -> {
                    // Connect body text view shading container bottom to seekbar top
                    constraintSet.connect(binding.momentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsSeekBar.id,
                        ConstraintSet.TOP,
                        bottomMargin)

                    // Both positioning values take the same path, since no CTA is shown. The icons
                    // keep bottomMargin above the player's bottom.
                    when (theme.cta.layoutPositioning) {
                        MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
                        MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to player container bottom
                            constraintSet.connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.playerContainer.id,
                                ConstraintSet.BOTTOM,
                                bottomMargin)

                            holder.applyCtaHorizontalAlignment(constraintSet, theme, binding.playerContainer.id, ConstraintSet.END)
                        }
                    }
                }
            }

        }

        // Plays the press animation with explicit scale factors, unlike the other buttons, then
        // passes the tapped item to the fragment.
        fun onCtaClicked(holder: MomentPlayerViewHolder, playable: BlazePlayableItem, view: View) {
            view.animateAndVibrate(scaleFactor = 1.03f, pressedScaleFactor = 1.08f)
            (holder.listener as MomentsFragment).onCtaClicked(playable)
        }

        fun onShareClicked(holder: MomentPlayerViewHolder, view: View) {
            view.animateAndVibrate()

            (holder.listener as MomentsFragment).shareMoment()
        }

        // Flips the like on the model itself before notifying the listener, so the button and
        // counter update at once. For example, liked with 5 becomes unliked with 4, and unliked
        // with 0 becomes liked with 1, which makes the counter visible. likeable must be a
        // MomentsModel or the cast throws.
        fun onLikeClicked(
            likeable: Likeable,
            likeButton: ImageView,
            theme: IPlayerItemButtonTheme?,
            holder: MomentPlayerViewHolder,
            view: View
        ) {
            view.animateAndVibrate()

            val moment = likeable as MomentsModel
            val isLiked = !moment.isLiked
            moment.isLiked = isLiked
            // There is no lower bound: unliking at 0 gives -1, and the counter is then INVISIBLE
            // because only positive counts are shown.
            moment.likesCount = if (isLiked) moment.likesCount + 1 else moment.likesCount - 1

            likeButton.isSelected = isLiked
            likeButton.setPlayerButtonImage(theme?.image)

            val likesCounter = holder.binding.blazeMomentsLikesCount
            likesCounter.text = moment.likesCount.toString()
            // INVISIBLE rather than GONE keeps the counter's space, so nearby views do not move
            // when the count drops to 0.
            likesCounter.visibility = if (moment.likesCount > 0) View.VISIBLE else View.INVISIBLE

            (holder.listener as MomentsFragment).onMomentLikeClicked(likeable)
        }

        // Shows the preview view and enqueues a Coil request that targets it, using the loader
        // from CacheManager. Image items load their urlString and video items their url. Any other
        // content passes null data.
        fun loadPreviewImage(momentBinding: BlazeMomentViewBinding, moment: BlazePlayableItem) {
            momentBinding.blazePreviewImage.makeVisible()
            val url = when (val content = moment.content) {
                is ImageItem -> content.urlString
                is VideoContent -> content.url
                is EmptyContent -> null
                else -> null
            }
            val request = ImageRequest.Builder(momentBinding.blazeFragmentMomentsRootContainer.context)
                .data(url)
                .crossfade(true)
                .target(momentBinding.blazePreviewImage)
                .listener(PreviewImageListener())
                .build()
            CacheManager.getImageLoader(momentBinding.blazeFragmentMomentsRootContainer.context).enqueue(request)
        }
    }

    /**
     * Moves the player host view into this page. If the view already sits in this page's
     * container, nothing happens. Otherwise the method looks for an ancestor with this root's id,
     * binds it as a BlazeMomentViewBinding, shows that page's preview image and removes the view
     * from it. The view is added here only for video content, so for other items it stays
     * detached.
     */
    fun attachPlayerView(appPlayerView: PlayerHost) {
        if (binding.playerContainer == appPlayerView.view.parent) return
        appPlayerView.view.findParentGroupById(binding.root.id)?.let { parentLayout ->
            // Bind the parent layout to access views
            val parentBinding = BlazeMomentViewBinding.bind(parentLayout)
            // Make the preview image visible in the parent layout
            parentBinding.blazePreviewImage.makeVisible()
            // Remove the app player view from the parent container
            parentBinding.playerContainer.removeView(appPlayerView.view)
        }
        // ViewGroup.addView throws IllegalStateException for a child that still has a parent, so
        // the removal above has to run first.
        if (playable?.content is VideoContent) {
            // Add the app player view to the player container
            binding.playerContainer.addView(appPlayerView.view)
        }
    }

    /**
     * Hides the overlay first, so a widget from the previously bound item is not shown. With a
     * model it sizes the overlay and starts loading; with null the overlay stays INVISIBLE, and
     * nothing in this method makes it visible again. Any Throwable goes to
     * BlazeSDK.globalThrowableCatcher instead of propagating into the RecyclerView bind.
     */
    fun bindInteraction(model: InteractionModel?) {
        try {
            interactionView.apply {
                clearAnimation()
                visibility = View.INVISIBLE
            }
            if (model != null) {
                // Captures the item at bind time, so both callbacks keep referring to this item
                // even if the field is reassigned before the widget reports back.
                val playable = playable
                applyInteractionLayout(model)
                interactionView.loadInteraction(
                    id = model.id,
                    htmlUrl = model.htmlUrl,
                    initData = model.initData,
                    designOverrides = model.designOverrides,
                    userAnswer = model.userAnswer,
                    onWidgetLoaded = InteractionLoadCallback(this, playable, model),
                    onWidgetAction = InteractionEventCallback(this, playable),
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    /**
     * Places the overlay in fractions of the container: the guidelines set its top-start corner,
     * and the percent sizes set its extent. For example, on a 1000×2000 container, startOffset
     * 0.1, topOffset 0.6, relativeWidth 0.8 and relativeHeight 0.2 give an 800×400 view at x 100,
     * y 1200.
     */
    fun applyInteractionLayout(model: InteractionModel) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.interactionContainer)
        constraintSet.setGuidelinePercent(binding.interactionVerticalGuideline.id, model.startOffset)
        constraintSet.setGuidelinePercent(binding.interactionHorizontalGuideline.id, model.topOffset)
        // The percent mode must be set for constrainPercentWidth and constrainPercentHeight to
        // take effect.
        constraintSet.constrainDefaultWidth(interactionView.id, ConstraintSet.MATCH_CONSTRAINT_PERCENT)
        constraintSet.constrainDefaultHeight(interactionView.id, ConstraintSet.MATCH_CONSTRAINT_PERCENT)
        constraintSet.constrainPercentWidth(interactionView.id, model.relativeWidth)
        constraintSet.constrainPercentHeight(interactionView.id, model.relativeHeight)
        constraintSet.applyTo(binding.interactionContainer)
    }

    /**
     * Only video items get a play button and tap-to-toggle; for other items both are removed,
     * including a click listener left from an earlier video on this reused holder. For video, the
     * seek bar gets the paused flag, and the play button shows only while paused.
     */
    fun bindPlaybackState(playbackState: PlayerPlayButtonState) {
        val isVideo = playable?.content is VideoContent
        if (isVideo.not()) {
            binding.blazeMomentsPlayPause.visibility = View.GONE
            binding.playerContainer.setOnClickListener(null)
            return
        }
        val isPlaying = playbackState.isPlaying
        val seekBar = binding.momentsSeekBar
        val isPaused = !isPlaying
        seekBar.isPaused = isPaused
        if (isPaused) {
            seekBar.updateBounds(seekBar.left, seekBar.top, seekBar.right, seekBar.bottom)
        }
        // Show play button only when not playing
        binding.blazeMomentsPlayPause.visibility = if (isPaused) View.VISIBLE else View.GONE

        // Set click listener based on user interaction state
        val clickListener = if (playbackState.isUserInteractionEnabled) {
            // The listener captures isPlaying as of this call, so a tap asks for the opposite of
            // the state last bound here: bound while playing, a tap requests setPlaying(false).
            View.OnClickListener { onPlayPauseClicked(this, isPlaying, it) }
        } else {
            null
        }

        binding.playerContainer.setOnClickListener(clickListener)
    }

    fun onPlayPauseClicked(holder: MomentPlayerViewHolder, isPlaying: Boolean, view: View) {
        (holder.listener as MomentsFragment).setPlaying(!isPlaying)
    }

    /**
     * The button starts hidden. It becomes visible with a click listener only when the item
     * converts to share content and the share feature flag is on.
     */
    fun bindShareButton(data: BlazePlayableItem) {
        val shareButton = binding.blazeMomentsShareButton
        shareButton.makeGone()
        val content = data.toContent()
        if(content == null) return
        content.let { _ ->
            if(FeatureFlags.isShareEnabled){
                shareButton.visibility = View.VISIBLE
                shareButton.setOnClickListener { onShareClicked(this, it) }
            }
        }
    }

    /** With no like theme, as the adapter may pass, the like button is left as laid out. */
    @JvmName("bindLikeButtonIfThemed")
    fun bindLikeButton(binding: BlazeMomentViewBinding, data: BlazePlayableItem, likeTheme: MomentPlayerItemButtonLikeTheme?) {
        // The two overloads differ only in nullability, which erases to the same JVM signature;
        // the JvmName keeps them apart. After the elvis return the argument is non-null, so this
        // call resolves to the non-null overload.
        bindLikeButton(binding, data, likeTheme ?: return)
    }

    /**
     * Like state exists only for moment items. Every other kind of item hides the counter, but
     * still gets the themed button UI.
     */
    fun bindLikeButton(binding: BlazeMomentViewBinding, data: BlazePlayableItem, likeTheme: MomentPlayerItemButtonLikeTheme) {
        val likeButton = binding.momentsLikeButton
        // Only MomentItem yields a moment; story pages, native ads, placeholders and any other
        // item all map to null.
        val moment = data.that.let {
            when (it) {
                is MomentItem -> it.moment
                is StoryPageItem, is CustomNativeAdItem -> null
                is Placeholder -> null
                else -> null
            }
        }

        if (moment != null) {
            likeButton.isSelected = moment.isLiked
            val likesCount = this.binding.blazeMomentsLikesCount
            likesCount.text = moment.likesCount.toString()
            if (moment.likesCount > 0) {
                likesCount.visibility = View.VISIBLE
            } else {
                likesCount.visibility = View.INVISIBLE
            }

            // The click captures this moment object, and onLikeClicked changes it in place
            // (casting it to MomentsModel). The stored isLiked and likesCount therefore stay in
            // step with the button.
            likeButton.setOnClickListener { onLikeClicked(moment, likeButton, likeTheme, this, it) }
        } else {
            val likesCount = binding.blazeMomentsLikesCount
            likesCount.makeInvisible()
        }

        likeButton.setPlayerButtonUi(likeTheme, playable = data.that)
    }

    /**
     * Styles the CTA from the theme and the item's colors, then lays out the bottom components
     * according to theme.bottomComponentsAlignment. hasCta needs non-blank text, so a CTA with
     * blank or null text counts as absent for layout and visibility.
     */
    fun bindCta(theme: MomentPlayerTheme, data: BlazePlayableItem) {
        // Define CTA theme
        val ctaTheme = theme.cta
        val cta = data.cta
        val hasCta = cta != null && cta.text?.isNotBlank() == true
        //CTA text and text style
        val ctaButton = binding.momentsCta
        ctaButton.apply {
            setText(cta?.text)
            setTextSize(ctaTheme.textSize)
            setTypefaceFromResource(ctaTheme.fontResId)
            setRadius(theme.cta.cornerRadius.toFloat())
        }

        //CTA background and text colors
        cta?.let { model ->
            try {
                // The colors are RGBA strings parsed per item. A parse exception is logged and a
                // null result is ignored; either way the button keeps the color it already had.
                ColorParser.rgbaToColorInt(model.backgroundColor)?.let { color ->
                    ctaButton.setCardBackgroundColor(color)
                }
            } catch (e: Exception) {
                Log.e("Color exception - background", model.backgroundColor)
            }
            try {
                ColorParser.rgbaToColorInt(model.textColor)?.let { color ->
                    ctaButton.setTextColor(color)
                }
            } catch (e: Exception) {
                Log.e("Color exception - text, ", model.textColor)
            }
        }

        //CTA icon resource
        val icon = theme.cta.icon
        // Only START positioning sets a drawable; every other positioning leaves the button as it
        // is. The tint comes from the theme when set, otherwise from the item's text color, so the
        // icon matches the label.
        icon.iconResId?.let { iconResId ->
            when (icon.iconPositioning) {
                MomentPlayerCtaButtonIconPositioning.START -> {
                    ctaButton.setDrawableStart(iconResId.toInt())
                    val iconTint = icon.iconTint
                    if (iconTint != null) {
                        ctaButton.setDrawableStartTintColor(iconTint.toInt())
                    } else if (cta != null) {
                        try {
                            ColorParser.rgbaToColorInt(cta.textColor)?.let { color ->
                                ctaButton.setDrawableStartTintColor(color)
                            }
                        } catch (e: Exception) {
                            Log.e("Color exception - text, ", cta.textColor)
                        }
                    }
                }
                else -> {}
            }
        }
        //CTA click listener
        ctaButton.setOnClickListener {
            onCtaClicked(this, data, it)
        }

        // Every branch first fixes the CTA height (theme height or blaze_cta_default_height) and
        // its width. RELATIVE_TO_CONTAINER needs no measurements and applies everything in one
        // set. The other two apply the size with the CTA INVISIBLE, which is still measured,
        // unlike GONE. They then place the bottom components from measured positions: at once if
        // the root is laid out with no pending layout, otherwise from a layout-change listener.
        when(theme.bottomComponentsAlignment){
            BottomComponentsAlignment.RELATIVE_TO_CONTAINER -> {
                val constraintAll = ConstraintSet().apply {
                    clone(binding.root)
                    constrainHeight(binding.momentsCta.id,
                        ctaTheme.height ?: binding.root.resources.getDimensionPixelSize(R.dimen.blaze_cta_default_height)
                    )
                    applyCtaWidth(theme)
                    // The first call anchors the bottom components but leaves visibility alone;
                    // the second sets the CTA to VISIBLE or GONE.
                    applyBottomLayout(theme, hasCta)
                    applyBottomLayout(hasCta)
                }

                constraintAll.applyTo(binding.root)
            }
            BottomComponentsAlignment.RELATIVE_TO_PLAYER -> {
                with(binding) {
                    val root = root

                    val constraintFitHeightAndWidth = ConstraintSet().apply {
                        clone(binding.root)
                        constrainHeight(binding.momentsCta.id,
                            ctaTheme.height ?: binding.root.resources.getDimensionPixelSize(R.dimen.blaze_cta_default_height)
                        )
                        applyCtaWidth(theme)
                        setVisibility(binding.momentsCta.id, View.INVISIBLE)
                    }

                    constraintFitHeightAndWidth.applyTo(root)

                    with(root){
                        // Before layout, or with a layout pending, the view tops and bottoms would
                        // be stale, so the arrangement waits for the next layout pass.
                        if (!isLaidOut || isLayoutRequested) {
                            addOnLayoutChangeListener(
                                MomentPlayerLayoutListener(binding, this@MomentPlayerViewHolder, theme, hasCta)
                            )
                        } else {
                            val finalConstraint = ConstraintSet().apply {
                                clone(binding.root)
                                arrangeBottomComponents(this@MomentPlayerViewHolder, this, theme, hasCta)
                                applyBottomLayout(hasCta)
                            }
                            finalConstraint.applyTo(root)
                        }
                    }
                }
            }
            // Tries to fit the CTA under the video. The sizing pass already applies the
            // constraint-only bottom layout with the CTA INVISIBLE, and a measured check then
            // decides whether the icons and body text can rest on the player's bottom.
            BottomComponentsAlignment.FIT_CTA_BELOW_PLAYER -> {
                with(binding){
                    val root = root
                    val bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
                    val fitCtaTopMargin = binding.root.resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_fit_top_margin_extra)
                    val constraintFitHeightAndWidth = ConstraintSet().apply {
                        clone(binding.root)
                        constrainHeight(binding.momentsCta.id,
                            ctaTheme.height ?: binding.root.resources.getDimensionPixelSize(R.dimen.blaze_cta_default_height)
                        )
                        applyCtaWidth(theme)
                        applyBottomLayout(theme, hasCta)
                        setVisibility(binding.momentsCta.id, View.INVISIBLE)

                    }
                    constraintFitHeightAndWidth.applyTo(root)
                    with(root) {
                        // This is the same deferral as RELATIVE_TO_PLAYER, but the listener also
                        // receives both margins so it can run the same fit check.
                        if (!isLaidOut || isLayoutRequested) {
                            addOnLayoutChangeListener(
                                MomentPlayerLayoutChangeListener( binding, fitCtaTopMargin, bottomMargin, this@MomentPlayerViewHolder, theme, hasCta)
                            )
                        } else {
                            val finalConstraint = ConstraintSet().apply {
                                clone(binding.root)
                                // The CTA fits when its top is at least fitCtaTopMargin below the
                                // player's bottom. With a player bottom of 1600 and a margin of
                                // 24, a CTA top of 1650 passes (1650 ≥ 1624), while 1610 falls
                                // back to arrangeBottomComponents.
                                if (momentsCta.top >= (playerContainer.bottom + fitCtaTopMargin)) {
                                    // CTA fits below the player: anchor icons and body text to the player bottom
                                    connect(
                                        binding.momentsIconsContainer.id,  ConstraintSet.BOTTOM,
                                        playerContainer.id, ConstraintSet.BOTTOM, bottomMargin
                                    )
                                    connect(
                                        binding.momentsBodyTextViewShadingContainer.id,  ConstraintSet.BOTTOM,
                                        playerContainer.id, ConstraintSet.BOTTOM, bottomMargin)
                                    // Align cta horizontally relative to the player container end
                                    applyCtaHorizontalAlignment(this, theme, playerContainer.id, ConstraintSet.END)

                                } else {
                                    arrangeBottomComponents(this@MomentPlayerViewHolder, this, theme, hasCta)
                                }
                                applyBottomLayout(hasCta)
                            }
                            finalConstraint.applyTo(root)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets only the CTA's horizontal constraints. START clears the end side and keeps any start
     * constraint already in the set. END connects the end and clears the start. CENTER and
     * FULL_AVAILABLE_WIDTH connect the end and differ only by the width applyCtaWidth gives them.
     * relationId and side name the end anchor: the player's end, or the icons container's start
     * when the CTA sits next to the icons.
     */
    fun applyCtaHorizontalAlignment(
        constraintSet: ConstraintSet,
        theme: MomentPlayerTheme,
        relationId: Int,
        side: Int
    ) {
        when (theme.cta.horizontalAlignment) {
            MomentPlayerCtaHorizontalAlignment.START -> {
                constraintSet.clear(binding.momentsCta.id, ConstraintSet.END)
            }
            MomentPlayerCtaHorizontalAlignment.END -> {
                constraintSet.connect(binding.momentsCta.id, ConstraintSet.END, relationId, side)
                constraintSet.clear(binding.momentsCta.id, ConstraintSet.START)
            }
            MomentPlayerCtaHorizontalAlignment.CENTER,
            MomentPlayerCtaHorizontalAlignment.FULL_AVAILABLE_WIDTH -> {
                constraintSet.connect(binding.momentsCta.id, ConstraintSet.END, relationId, side)
            }
        }
    }

    /**
     * Constraint-only bottom layout that needs no measurements. It has four cases, from seek bar
     * visibility and CTA visibility. With a seek bar, the stack is built upward from the bar's
     * top; without one, the CTA or the icons rest on the safe-area bottom. It never sets CTA
     * visibility; the one-argument overload does that.
     */
    fun ConstraintSet.applyBottomLayout(theme: MomentPlayerTheme, isCtaVisible: Boolean) {
        with(binding){
            // with is inline, so this return leaves the whole extension function and the set stays
            // unchanged when no item is bound.
            val isSeekBarAndStyleVisible = isSeekBarAndStyleVisible(theme, playable ?: return)
            val bottomMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
            val seekBarTopMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_progress_top_margin)
            val ctaTopMargin = root.resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)
            // An image item with a CTA always lands in case 3, because isSeekBarAndStyleVisible is
            // false for non-video content whatever the theme says.
            when {
                // Case 1: SeekBar and its style are visible, and CTA is visible
                isSeekBarAndStyleVisible && isCtaVisible -> {
                    // Connect cta bottom to seekbar top
                    connect(binding.momentsCta.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsSeekBar.id,
                        ConstraintSet.TOP,
                        seekBarTopMargin)

                    // Connect body text view shading container bottom to cta top
                    connect(binding.momentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsCta.id,
                        ConstraintSet.TOP,
                        ctaTopMargin)

                    // Set layout positioning based on CTA positioning setting
                    when (theme.cta.layoutPositioning) {
                        MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to cta top
                            connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsCta.id,
                                ConstraintSet.TOP,
                                ctaTopMargin)
                            // Align cta horizontally relative to the player container end
                            applyCtaHorizontalAlignment(this@applyBottomLayout, theme, playerContainer.id, ConstraintSet.END)
                        }
                        MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to cta bottom
                            connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsCta.id,
                                ConstraintSet.BOTTOM,
                                0)
                            // Align cta horizontally next to the icons container
                            applyCtaHorizontalAlignment(this@applyBottomLayout, theme, binding.momentsIconsContainer.id, ConstraintSet.START)
                        }
                    }
                }
                // Case 2: SeekBar and its style are visible, but CTA is not visible
                isSeekBarAndStyleVisible && !isCtaVisible -> {
                    // Connect body text view shading container bottom to seekbar top
                    connect(binding.momentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsSeekBar.id,
                        ConstraintSet.TOP,
                        seekBarTopMargin)

                    // Set layout positioning based on CTA positioning setting
                    when (theme.cta.layoutPositioning) {
                        MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
                        MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to seekbar top
                            connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsSeekBar.id,
                                ConstraintSet.TOP,
                                seekBarTopMargin)
                            // Align cta horizontally relative to the player container end
                            applyCtaHorizontalAlignment(this@applyBottomLayout, theme, binding.playerContainer.id, ConstraintSet.END)
                        }
                    }
                }
                // Case 3: SeekBar and its style are not visible, but CTA is visible
                !isSeekBarAndStyleVisible && isCtaVisible -> {
                    // Connect cta bottom to safe area bottom
                    connect(binding.momentsCta.id,
                        ConstraintSet.BOTTOM,
                        binding.momentHolderSafeAreaBottom.id,
                        ConstraintSet.BOTTOM,
                        bottomMargin)
                    // Connect body text view shading container bottom to cta top
                    connect(binding.momentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsCta.id,
                        ConstraintSet.TOP,
                        ctaTopMargin)

                    // Position icons container based on CTA positioning
                    when (theme.cta.layoutPositioning) {
                        MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to cta top
                            connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsCta.id,
                                ConstraintSet.TOP,
                                ctaTopMargin)
                            // Align cta horizontally relative to the player container end
                            applyCtaHorizontalAlignment(this@applyBottomLayout, theme, binding.playerContainer.id, ConstraintSet.END)
                        }
                        MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to cta bottom
                            connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentsCta.id,
                                ConstraintSet.BOTTOM,
                                0)
                            // Align cta horizontally next to the icons container
                            applyCtaHorizontalAlignment(this@applyBottomLayout, theme, binding.momentsIconsContainer.id, ConstraintSet.START)
                        }
                    }
                }
                // Case 4: Neither SeekBar nor CTA is visible
                else -> {
                    // Connect body text view shading container bottom to seekbar top
                    connect(binding.momentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentsSeekBar.id,
                        ConstraintSet.TOP,
                        seekBarTopMargin)

                    // Connect icons container bottom to safe area bottom
                    connect(binding.momentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.momentHolderSafeAreaBottom.id,
                        ConstraintSet.BOTTOM,
                        bottomMargin)

                    // Set layout positioning based on CTA positioning setting
                    when (theme.cta.layoutPositioning) {
                        MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
                        MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            // Connect icons container bottom to safe area bottom
                            connect(binding.momentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.momentHolderSafeAreaBottom.id,
                                ConstraintSet.BOTTOM,
                                bottomMargin)
                            // Align cta horizontally relative to the player container end
                            applyCtaHorizontalAlignment(this@applyBottomLayout, theme, binding.playerContainer.id, ConstraintSet.END)
                        }
                    }
                }
            }

        }
    }
    /**
     * Each bindCta branch calls this after its anchoring calls, so it decides the CTA's final
     * visibility in that set and overrides the INVISIBLE used for measuring.
     */
    fun ConstraintSet.applyBottomLayout(isCtaVisible: Boolean) {
        binding.run {
            setVisibility(momentsCta.id, if (isCtaVisible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Copies the playing and paused styles into the seek bar only when the theme has a visible
     * seek bar; a null or hidden theme leaves the previous style in place. It also resets the
     * duration and position and swaps in a new scrub listener tied to this holder.
     */
    fun applySeekBarStyle(seekBar: MomentPlayerSeekBar?) {
        seekBar?.takeIf { it.isVisible }?.let { seekBar ->
            binding.momentsSeekBar.apply {
                setScrubberPlayingColor(seekBar.playingStyle.thumbColor)
                setScrubberPausedColor(seekBar.pausedStyle.thumbColor)
                setUnplayedPausedColor(seekBar.pausedStyle.backgroundColor)
                setUnplayedPlayingColor(seekBar.playingStyle.backgroundColor)
                setPlayedPaintPlayingColor(seekBar.playingStyle.progressColor)
                setPlayedPaintPausedColor(seekBar.pausedStyle.progressColor)
                setBarPlayingHeight(seekBar.playingStyle.progressHeight)
                setBarPausedHeight(seekBar.pausedStyle.progressHeight)
                setScrubberPausedSize(seekBar.pausedStyle.thumbSize)
                setScrubberPlayingSize(seekBar.playingStyle.thumbSize)
                setPlayingScrubberIsVisible(seekBar.playingStyle.isThumbVisible)
                setPausedScrubberIsVisible(seekBar.pausedStyle.isThumbVisible)
                setPlayingSeekbarIsVisible(seekBar.playingStyle.isVisible)
                setPausedSeekbarIsVisible(seekBar.pausedStyle.isVisible)
                setSeekbarPlayingCornerRadius(seekBar.playingStyle.cornerRadius.toFloat())
                setSeekbarPausedCornerRadius(seekBar.pausedStyle.cornerRadius.toFloat())
                setBottomMargin(seekBar.bottomMargin)
                setMarginStart(seekBar.horizontalMargin)
                setMarginEnd(seekBar.horizontalMargin)

                seekBar.playingStyle.thumbImagePath?.toInt()?.let { setPlayingThumbImage(it) }
                seekBar.pausedStyle.thumbImagePath?.toInt()?.let { setPausedThumbImage(it) }

                setDuration(100)
                setPosition(0)

                // Removing the old listener before overwriting the field leaves one scrub listener
                // per holder across rebinds.
                seekBarListener?.let { removeListener(it) }
                seekBarListener = PlayerScrubListener(this@MomentPlayerViewHolder)
                addListener(seekBarListener!!)
            }
        }
    }

    /**
     * Applies the gradients, the share and play/pause button styling, the ad chip, and the CTA
     * through bindCta, which also lays out the bottom components. With a null theme it returns at
     * once. The chip shows only for custom native ads.
     */
    fun applyThemeToViews(theme: MomentPlayerTheme?, playable: BlazePlayableItem) {
        if (theme == null) return

        val binding = binding
        
        // Apply gradient backgrounds
        applyGradientBackground(binding.blazeMomentHeaderGradient, theme.playerHeaderGradient)
        applyGradientBackground(binding.blazeMomentFooterGradient, theme.playerFooterGradient)

        binding.blazeMomentsShareButton.setPlayerButtonUi(theme.buttons.shareButton, playable = playable.that)

        // Apply CTA theme and content
        bindCta(theme, playable)

        val isAdVisible = playable.that is CustomNativeAdItem
        val adChipTheme = if(isAdVisible) theme.chips.adChip else null
        if (isAdVisible) {
            binding.blazeMomentsChip.apply {
                // Builds the chip background in code: a rectangle whose eight radii (x and y for
                // each of the four corners) are all 32 px. It is filled with the theme color when
                // one is given and has no border.
                background = run {
                    val rad = 32f
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.cornerRadii = floatArrayOf(rad, rad, rad, rad, rad, rad, rad, rad)
                    // set fill color
                    adChipTheme?.backgroundColor?.let {
                        drawable.setColor(it.toInt())
                    }
                    // no border
                    drawable.setStroke(0, Color.TRANSPARENT)
                    drawable
                }
                text = adChipTheme?.text
                setTextColor(adChipTheme?.textColor ?: Color.WHITE)
                adChipTheme?.padding?.let {
                    setPadding(it.start, it.top, it.end, it.bottom)
                }
                makeVisible()
            }
        } else {
            binding.blazeMomentsChip.makeGone()
        }

        binding.blazeMomentsPlayPause.setPlayerButtonUi(theme.buttons.playPauseButton, playable = playable.that)
    }

    /**
     * A visible theme paints the gradient and shows the view; a hidden one makes the view GONE and
     * leaves its earlier background untouched.
     */
    fun applyGradientBackground(view: View, gradientTheme: IPlayerGradientTheme) {
        gradientTheme.takeIf { it.isVisible }?.let {
            view.applyGradient(
                listOf(
                    it.startColor,
                    it.endColor,
                    it.endColor)
            )
        }
        view.visibility = if (gradientTheme.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Chooses the player frame. Native ads and tablets always get 9:16, other items get the
     * configured mode, and no displayConfig gives null, which is handled as 9:16. The 9:16 frame
     * sits between the safe-area guidelines and leans to the top. Every other mode fills the root.
     * In both cases the seek bar is re-anchored to the safe-area bottom with the theme's margin.
     */
    fun applyPlayerDisplayMode(binding: BlazeMomentViewBinding, theme: MomentPlayerTheme?, playable: BlazePlayableItem) {
        theme ?: return // Exit if theme is null

        val displayMode = displayConfig?.let { config ->
            if (playable.that is CustomNativeAdItem) {
                BlazePlayerDisplayMode.FIXED_RATIO_9_16
            } else {
                // If get() returns null, the tablet check is skipped and the configured mode is
                // used.
                val activity = config.displayContext.get()
                if (activity != null && activity.isTablet()) {
                    BlazePlayerDisplayMode.FIXED_RATIO_9_16
                } else {
                    config.playerStyle.playerDisplayMode
                }
            }
        }
        val constraintSet = ConstraintSet().apply {
            clone(binding.root)
            // clear removes every constraint of the player container, so each branch below
            // reconnects all four sides.
            clear(binding.playerContainer.id)
            connect(
                binding.momentsSeekBar.id,
                ConstraintSet.BOTTOM,
                binding.momentHolderSafeAreaBottom.id,
                ConstraintSet.BOTTOM,
                theme.playerSeekBar.bottomMargin
            )
        }

        when (displayMode) {
            null, BlazePlayerDisplayMode.FIXED_RATIO_9_16 -> {
                constraintSet.apply {
                    // Width to height is 9:16, so a 1080 px wide frame is 1920 px tall. When that
                    // is shorter than the space between the guidelines, bias 0 keeps the frame at
                    // the top and leaves the gap below it.
                    setDimensionRatio(binding.playerContainer.id, "9:16")
                    setVerticalBias(binding.playerContainer.id, 0.0f)
                    connect(binding.playerContainer.id, ConstraintSet.TOP, binding.momentHolderSafeAreaTop.id, ConstraintSet.TOP)
                    connect(binding.playerContainer.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                    connect(binding.playerContainer.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                    connect(binding.playerContainer.id, ConstraintSet.BOTTOM, binding.momentHolderSafeAreaBottom.id, ConstraintSet.BOTTOM)
                }
                binding.blazePreviewImage.scaleType = ImageView.ScaleType.FIT_START
            }

            else -> {
                constraintSet.apply {
                    connect(binding.playerContainer.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                    connect(binding.playerContainer.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                    connect(binding.playerContainer.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                    connect(binding.playerContainer.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
                }
                binding.blazePreviewImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        constraintSet.applyTo(binding.root)
    }

    /**
     * A theme width always wins. Without one, START, CENTER and END wrap the text, while
     * FULL_AVAILABLE_WIDTH keeps whatever width the cloned set already holds.
     */
    fun ConstraintSet.applyCtaWidth(theme: MomentPlayerTheme) {
        // Apply initial width constraints
        with(binding) {
            theme.cta.width?.toInt()?.let {
                constrainWidth(
                    momentsCta.id,
                    it
                )
            } ?: run {
                // Without a fixed width, wrap content unless the full available width is used
                when (theme.cta.horizontalAlignment) {
                    MomentPlayerCtaHorizontalAlignment.START,
                    MomentPlayerCtaHorizontalAlignment.CENTER,
                    MomentPlayerCtaHorizontalAlignment.END -> constrainWidth(binding.momentsCta.id, ConstraintSet.WRAP_CONTENT)
                    MomentPlayerCtaHorizontalAlignment.FULL_AVAILABLE_WIDTH -> {}
                }
            }

        }
    }

    /**
     * Pins the footer gradient across the player's width, from footerGradientTopAnchor down to the
     * root container or the player. The root container is the default when the theme or its footer
     * gradient is missing.
     */
    fun applyFooterGradient(theme: MomentPlayerTheme?) {
        val positioning = theme?.playerFooterGradient?.endPositioning
            ?: PlayerFooterGradientPositioning.BOTTOM_TO_CONTAINER

        with(binding) {
            blazeMomentFooterGradient.setTopToTop(footerGradientTopAnchor.id)

            blazeMomentFooterGradient.setStartToStart(playerContainer.id)
            blazeMomentFooterGradient.setEndToEnd(playerContainer.id)

            val bottomAnchor = when (positioning) {
                PlayerFooterGradientPositioning.BOTTOM_TO_CONTAINER -> blazeFragmentMomentsRootContainer
                PlayerFooterGradientPositioning.BOTTOM_TO_PLAYER -> playerContainer
            }
            blazeMomentFooterGradient.setBottomToBottom(bottomAnchor.id)
        }
    }
}
