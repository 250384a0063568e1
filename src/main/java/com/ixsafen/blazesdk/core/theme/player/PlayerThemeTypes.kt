package com.ixsafen.blazesdk.core.theme.player

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import kotlinx.parcelize.Parcelize

/** How the player fits its video on the screen. */
enum class BlazePlayerDisplayMode { FIXED_RATIO_9_16, RESIZE_ASPECT_FILL_CENTER_CROP }

/** How a button's image is scaled (the ImageView scale types). */
enum class BlazeScaleType { MATRIX, FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE }

/** What the player's bottom components (CTA, texts, seek bar) are laid out against. */
enum class BottomComponentsAlignment { RELATIVE_TO_PLAYER, RELATIVE_TO_CONTAINER, FIT_CTA_BELOW_PLAYER }

/** Where the CTA sits against the share button. */
enum class PlayerCtaPositioning { CTA_NEXT_TO_SHARE, CTA_BELOW_SHARE }

/** What the footer gradient ends at. */
enum class PlayerFooterGradientPositioning { BOTTOM_TO_PLAYER, BOTTOM_TO_CONTAINER }

/** Case a player text is shown in. */
enum class PlayerTextCase { UPPERCASE, LOWERCASE }

/**
 * The images of a two-state button (mute, like, play): [imageUnselectedPath] is a drawable resource,
 * [imageSelectedPath] a drawable resource id as text.
 */
@Parcelize
data class PlayerItemButtonImageStates(
    @DrawableRes var imageUnselectedPath: Int,
    var imageSelectedPath: String? = null,
) : Parcelable

/** A button of the player (exit, mute, share, like, play/pause). */
interface IPlayerItemButtonTheme : Parcelable {
    @get:ColorInt
    var color: Int
    var width: Int
    var height: Int
    var isVisible: Boolean
    var scaleType: BlazeScaleType
    var image: PlayerItemButtonImageStates?
    var isVisibleForAds: Boolean
}

/** A chip of the player (live, ad). */
interface IPlayerItemChipTheme : Parcelable {
    var padding: Padding
    var text: String?
    @get:ColorInt
    var textColor: Int?
    @get:ColorInt
    var backgroundColor: Int?
    var isVisible: Boolean
}

/** A gradient over the top or bottom of the player. */
interface IPlayerGradientTheme : Parcelable {
    var isVisible: Boolean
    @get:ColorInt
    var startColor: Int
    @get:ColorInt
    var endColor: Int
}
