/*
 * Styles an ImageView player button from a theme. The theme sets its scale type, color tint, size
 * and visibility. It also sets its images, chosen by the view's selected state. setPlayerButtonUi
 * does the whole job and calls applyButtonImageStates for the image. That image is picked from
 * isSelected only when the theme is applied, so the call must be made again after the selection
 * changes.
 */
package com.ixsafen.blazesdk

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

internal inline fun ImageView.setPlayerButtonUi(
    theme: IPlayerItemButtonTheme?,
    allowVisible: Boolean = true,
    playableItemType: PlayableItemType,
    disappearanceMode: VisibilityMode = VisibilityMode.GONE,
) {
    // With no theme, the view is left exactly as it was.
    theme ?: return
    // Ad items only show the button when the theme allows it for ads
    val isVisibleForAds = !(playableItemType is AdPlayableItem && !theme.isVisibleForAds)
    this.scaleType = when (theme.scaleType) {
        BlazeScaleType.MATRIX -> ImageView.ScaleType.MATRIX
        BlazeScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
        BlazeScaleType.FIT_START -> ImageView.ScaleType.FIT_START
        BlazeScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
        BlazeScaleType.FIT_END -> ImageView.ScaleType.FIT_END
        BlazeScaleType.CENTER -> ImageView.ScaleType.CENTER
        BlazeScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        BlazeScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
    }
    this.applyButtonImageStates(theme.image)
    // MULTIPLY tints the drawable's pixels by the theme color.
    this.setColorFilter(theme.color, PorterDuff.Mode.MULTIPLY)
    // layoutParams is dereferenced without a check, so the view must already have them.
    this.layoutParams.width = theme.width
    this.layoutParams.height = theme.height
    // All three must hold. An ad item whose theme has isVisibleForAds false is hidden even when
    // isVisible is true.
    if (theme.isVisible && allowVisible && isVisibleForAds) {
        this.visibility = View.VISIBLE
    } else {
        // Any other mode leaves the current visibility untouched.
        when (disappearanceMode) {
            VisibilityMode.INVISIBLE -> this.visibility = View.INVISIBLE
            VisibilityMode.GONE -> this.visibility = View.GONE
            else -> Unit
        }
    }
}

internal fun View.applyButtonImageStates(buttonImageStates: PlayerItemButtonImageStates?) {
    if (this is ImageView && buttonImageStates != null) {
        // Despite the names, this drawable comes from imageUnselectedPath and is shown when the
        // view is not selected.
        val newSelectedState =
            ContextCompat.getDrawable(context, buttonImageStates.imageUnselectedPath)
        val newUnselectedState =
            buttonImageStates.imageSelectedPath?.toInt()?.let {
                ContextCompat.getDrawable(context, it)
            }

        // If the unselected image is missing, nothing changes. A selected view with no selected
        // image gets its drawable cleared.
        newSelectedState ?: return
        this.setImageDrawable(
            when (this.isSelected) {
                true -> newUnselectedState
                false -> newSelectedState
            }
        )
    }
}

/** An ad page, as the player buttons tell it apart. */
internal typealias AdPlayableItem = CustomNativeAdItem
