/*
 * Parcelable, mutable theme pieces for one page of the stories player: the header title and update
 * time, the exit, mute and share buttons, the live and ad chips, and the header gradient. Each
 * field has a default, so a theme can be built empty and then changed field by field. The grouping
 * classes create fresh default instances for each of their fields. Colours are ARGB ints, and
 * button width and height take layout params constants such as WRAP_CONTENT.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcelable
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.core.theme.player.PlayerTextCase
import kotlinx.parcelize.Parcelize

/** Story title in the page header. */
@Parcelize
data class StoryPlayerItemTitleTheme(
    var textSize: Float = 14f,
    @ColorInt var textColor: Int = Color.WHITE,
    @FontRes var fontResId: Int? = null,
) : Parcelable

/** The "last update" time after the title. */
@Parcelize
data class StoryPlayerItemLastUpdateTheme(
    var fontSize: Float = 12f,
    @ColorInt var color: Int = Color.LTGRAY,
    @ColorInt var backgroundColor: Int? = null,
    var textCase: PlayerTextCase = PlayerTextCase.UPPERCASE,
) : Parcelable

/**
 * Exit button theme. It is visible by default, including on ad pages. image is null and width and
 * height are WRAP_CONTENT.
 */
@Parcelize
data class StoryPlayerItemButtonExitTheme(
    override var color: Int = Color.WHITE,
    override var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.FIT_CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : IPlayerItemButtonTheme

/**
 * Mute button theme, with the same defaults as the exit button. It is also shown on ad pages.
 */
@Parcelize
data class StoryPlayerItemButtonMuteTheme(
    override var color: Int = Color.WHITE,
    override var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.FIT_CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : IPlayerItemButtonTheme

/**
 * Share button theme. Unlike exit and mute, isVisibleForAds defaults to false, so the button is
 * hidden on ad pages unless set.
 */
@Parcelize
data class StoryPlayerItemButtonShareTheme(
    override var color: Int = Color.WHITE,
    override var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.FIT_CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false,
) : IPlayerItemButtonTheme

/** The page's buttons: exit, mute, share. */
@Parcelize
data class StoryPlayerItemButtonsTheme(
    var exitButton: StoryPlayerItemButtonExitTheme = StoryPlayerItemButtonExitTheme(),
    var muteButton: StoryPlayerItemButtonMuteTheme = StoryPlayerItemButtonMuteTheme(),
    var shareButton: StoryPlayerItemButtonShareTheme = StoryPlayerItemButtonShareTheme(),
) : Parcelable

/**
 * Live chip, red with white LIVE text by default. It uses the same default Padding values as the
 * ad chip.
 */
@Parcelize
data class StoryPlayerItemChipLiveTheme(
    override var padding: Padding = Padding(8, 8, 16, 16),
    override var text: String? = "LIVE",
    override var textColor: Int? = Color.WHITE,
    override var backgroundColor: Int? = Color.RED,
    override var isVisible: Boolean = true,
) : IPlayerItemChipTheme

/**
 * Ad chip, yellow with black AD text by default. text, textColor and backgroundColor are nullable,
 * like the live chip's.
 */
@Parcelize
data class StoryPlayerItemChipAdTheme(
    override var padding: Padding = Padding(8, 8, 16, 16),
    override var text: String? = "AD",
    override var textColor: Int? = Color.BLACK,
    override var backgroundColor: Int? = Color.YELLOW,
    override var isVisible: Boolean = true,
) : IPlayerItemChipTheme

/** Chips shown before the title: live for live stories, ad for ad pages. */
@Parcelize
data class StoryPlayerItemChipsTheme(
    var liveChip: StoryPlayerItemChipLiveTheme = StoryPlayerItemChipLiveTheme(),
    var adChip: StoryPlayerItemChipAdTheme = StoryPlayerItemChipAdTheme(),
) : Parcelable

/** Gradient behind the page header. */
@Parcelize
data class StoryPlayerGradientTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = Color.parseColor("#99000000"),
    override var endColor: Int = Color.TRANSPARENT,
) : IPlayerGradientTheme
