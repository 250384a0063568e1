package com.ixsafen.blazesdk.features.moments.theme.player

import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideCta
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideInstruction
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideText
import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.ConvertibleThemeParcelable
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.core.theme.player.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.BottomComponentsAlignment
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerFooterGradientPositioning
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import kotlinx.parcelize.Parcelize

/** Where the CTA sits against the buttons box (share, like) at the bottom of a moment. */
enum class MomentPlayerCtaPositioning { CTA_BELLOW_BOTTOM_BUTTONS_BOX, CTA_NEXT_TO_BOTTOM_BUTTONS_BOX }

/** How the CTA is aligned across the free width. */
enum class MomentPlayerCtaHorizontalAlignment { START, CENTER, END, FULL_AVAILABLE_WIDTH }

/** Side of the CTA text its icon sits on. */
enum class MomentPlayerCtaButtonIconPositioning { START, END }

/** What a moment's heading shows. */
enum class HeadingContentSourceType { TITLE, SUBTITLE }

/** What a moment's body text shows. */
enum class BodyContentSourceType { TITLE, SUBTITLE, DESCRIPTION }

/** The CTA's icon: a drawable resource, its side and an optional tint (else the CTA's text colour). */
@Parcelize
data class MomentPlayerItemCtaIconTheme(
    @DrawableRes var iconResId: Int? = null,
    var iconPositioning: MomentPlayerCtaButtonIconPositioning = MomentPlayerCtaButtonIconPositioning.START,
    @ColorInt var iconTint: Int? = null,
) : Parcelable

/** Call-to-action button of a moment. */
@Parcelize
data class MomentPlayerItemCtaTheme(
    @FontRes var fontResId: Int? = null,
    var cornerRadius: Float = 8f,
    @ColorInt var textColor: Int? = null,
    @ColorInt var backgroundColor: Int? = null,
    var textSize: Float = 14f,
    var layoutPositioning: MomentPlayerCtaPositioning = MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
    var horizontalAlignment: MomentPlayerCtaHorizontalAlignment = MomentPlayerCtaHorizontalAlignment.FULL_AVAILABLE_WIDTH,
    var icon: MomentPlayerItemCtaIconTheme = MomentPlayerItemCtaIconTheme(),
    /** Fixed width and height in pixels; null wraps or fills by the alignment and the default height. */
    var width: Int? = null,
    var height: Int? = null,
) : Parcelable

/** The slide that shows a first-time user how to use the moments player. */
@Parcelize
data class MomentPlayerFirstTimeSlide(
    var show: Boolean = true,
    override var forwardNavigationCta: PlayerFirstTimeSlideCta = PlayerFirstTimeSlideCta(),
    override var helpingText: PlayerFirstTimeSlideText? = PlayerFirstTimeSlideText("How to watch moments", 14),
    override var title: PlayerFirstTimeSlideText? = PlayerFirstTimeSlideText("Welcome to moments", 22),
    override var instructionList: List<PlayerFirstTimeSlideInstruction> = listOf(
        PlayerFirstTimeSlideInstruction(PlayerFirstTimeSlideText("Swipe up"), PlayerFirstTimeSlideText("Next moment", 14)),
        PlayerFirstTimeSlideInstruction(PlayerFirstTimeSlideText("Swipe down"), PlayerFirstTimeSlideText("Previous moment", 14)),
        PlayerFirstTimeSlideInstruction(PlayerFirstTimeSlideText("Tap"), PlayerFirstTimeSlideText("Pause or play", 14)),
    ),
) : PlayerFirstTimeSlide

/** A text of a moment (heading or body). */
@Parcelize
data class MomentPlayerItemHeadingTextTheme(
    var textSize: Float = 16f,
    @ColorInt var textColor: Int = Color.WHITE,
    @FontRes var fontResId: Int? = null,
    var isVisible: Boolean = true,
    var contentSource: HeadingContentSourceType = HeadingContentSourceType.TITLE,
) : Parcelable

@Parcelize
data class MomentPlayerItemBodyTextTheme(
    var textSize: Float = 14f,
    @ColorInt var textColor: Int = Color.WHITE,
    @FontRes var fontResId: Int? = null,
    var isVisible: Boolean = true,
    var contentSource: BodyContentSourceType = BodyContentSourceType.DESCRIPTION,
) : Parcelable

/** One button of the moments player. */
@Parcelize
data class MomentPlayerItemButtonTheme(
    @ColorInt override var color: Int = Color.WHITE,
    override var width: Int = 96,
    override var height: Int = 96,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.FIT_CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : IPlayerItemButtonTheme

typealias MomentPlayerItemButtonLikeTheme = MomentPlayerItemButtonTheme

/** The buttons of the moments player. */
@Parcelize
data class MomentPlayerButtonsTheme(
    var exitButton: MomentPlayerItemButtonTheme = MomentPlayerItemButtonTheme(),
    var muteButton: MomentPlayerItemButtonTheme = MomentPlayerItemButtonTheme(),
    var shareButton: MomentPlayerItemButtonTheme = MomentPlayerItemButtonTheme(),
    var likeButton: MomentPlayerItemButtonLikeTheme = MomentPlayerItemButtonTheme(),
    var playPauseButton: MomentPlayerItemButtonTheme = MomentPlayerItemButtonTheme(),
) : Parcelable

/** The "Ad" chip shown on ad moments. */
@Parcelize
data class MomentPlayerItemChipAdTheme(
    override var padding: Padding = Padding(8, 8, 16, 16),
    override var text: String? = "Ad",
    @ColorInt override var textColor: Int? = Color.WHITE,
    @ColorInt override var backgroundColor: Int? = Color.DKGRAY,
    override var isVisible: Boolean = true,
) : IPlayerItemChipTheme

@Parcelize
data class MomentPlayerItemChipsTheme(var adChip: MomentPlayerItemChipAdTheme = MomentPlayerItemChipAdTheme()) : Parcelable

/** The gradients over the top and bottom of a moment. */
@Parcelize
data class MomentPlayerGradientHeaderTheme(
    override var isVisible: Boolean = true,
    @ColorInt override var startColor: Int = 0x66000000,
    @ColorInt override var endColor: Int = Color.TRANSPARENT,
) : IPlayerGradientTheme

@Parcelize
data class MomentPlayerGradientFooterTheme(
    override var isVisible: Boolean = true,
    @ColorInt override var startColor: Int = Color.TRANSPARENT,
    @ColorInt override var endColor: Int = 0x99000000.toInt(),
    var endPositioning: PlayerFooterGradientPositioning = PlayerFooterGradientPositioning.BOTTOM_TO_CONTAINER,
) : IPlayerGradientTheme

/** One state (playing or paused) of the seek bar; sizes in pixels. */
@Parcelize
data class MomentPlayerSeekBarStyle(
    var isVisible: Boolean = true,
    @ColorInt var thumbColor: Int = Color.WHITE,
    @ColorInt var backgroundColor: Int = 0x66FFFFFF,
    @ColorInt var progressColor: Int = Color.WHITE,
    var progressHeight: Int = 6,
    var thumbSize: Int = 24,
    var isThumbVisible: Boolean = true,
    var cornerRadius: Int = 3,
    /** A drawable resource id as text, drawn in place of the round thumb. */
    var thumbImagePath: String? = null,
) : Parcelable

/** The seek bar under a video moment. */
@Parcelize
data class MomentPlayerSeekBar(
    var isVisible: Boolean = true,
    var playingStyle: MomentPlayerSeekBarStyle = MomentPlayerSeekBarStyle(isThumbVisible = false),
    var pausedStyle: MomentPlayerSeekBarStyle = MomentPlayerSeekBarStyle(),
    var bottomMargin: Int = 16,
    var horizontalMargin: Int = 16,
) : Parcelable

/** Theme of the moments player. */
@Parcelize
data class MomentPlayerTheme(
    @ColorInt var backgroundColor: Int = Color.BLACK,
    var cta: MomentPlayerItemCtaTheme = MomentPlayerItemCtaTheme(),
    var shouldShowCloseButtonForAds: Boolean = false,
    var firstTimeSlide: MomentPlayerFirstTimeSlide? = MomentPlayerFirstTimeSlide(),
    var headingText: MomentPlayerItemHeadingTextTheme = MomentPlayerItemHeadingTextTheme(),
    var bodyText: MomentPlayerItemBodyTextTheme = MomentPlayerItemBodyTextTheme(),
    var buttons: MomentPlayerButtonsTheme = MomentPlayerButtonsTheme(),
    var chips: MomentPlayerItemChipsTheme = MomentPlayerItemChipsTheme(),
    var playerHeaderGradient: MomentPlayerGradientHeaderTheme = MomentPlayerGradientHeaderTheme(),
    var playerFooterGradient: MomentPlayerGradientFooterTheme = MomentPlayerGradientFooterTheme(),
    var playerSeekBar: MomentPlayerSeekBar = MomentPlayerSeekBar(),
    var bottomComponentsAlignment: BottomComponentsAlignment = BottomComponentsAlignment.RELATIVE_TO_CONTAINER,
    var playerDisplayMode: BlazePlayerDisplayMode = BlazePlayerDisplayMode.FIXED_RATIO_9_16,
) : ConvertibleThemeParcelable() {
    override fun applyThemeValuesConversion(context: Context) {}
}
