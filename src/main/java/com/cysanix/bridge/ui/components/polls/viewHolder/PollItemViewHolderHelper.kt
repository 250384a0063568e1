/*
 * Binds one poll option's data onto a recycled card and its child views, choosing colours, image
 * size, corner shape, click handling and a result percentage. drawPollItem is the only entry
 * point: it sets the label and image, then runs the selected-state colouring, image sizing,
 * deferred corner shaping and poll-state handling in that order. Theme values from the option's
 * uiConfig override each colour, font and radius, and theme attributes of the card's context
 * supply the fallbacks. Because views are reused, each step overwrites every property it touches
 * rather than relying on defaults.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.components.polls.BridgePollHelper
import com.cysanix.bridge.ui.renderers.loadImage
import com.cysanix.bridge.ui.util.textStyle
import com.cysanix.bridge.ui.util.toColorInt
import com.cysanix.styling.getThemedValueColor
import java.text.NumberFormat

object PollItemViewHolderHelper {

  /**
   * pollImagePortraitWidth and pollImageLandscapeWidth are dimension resource IDs, not pixel
   * values; they are resolved later with getDimensionPixelSize. carouselItem makes a hidden image
   * keep its space and changes the corner rules.
   */
  fun drawPollItem(
    data: BridgePollFragmentAdapter.Item.Option,
    rootView: MaterialCardView,
    imageView: ShapeableImageView,
    imageProgressView: ProgressBar,
    labelView: TextView,
    iconBackgroundView: View,
    iconView: ImageView,
    voteCountView: TextView,
    onPollItemSelected: ((String) -> Unit),
    pollImagePortraitWidth: Int,
    pollImageLandscapeWidth: Int,
    carouselItem: Boolean = false,
  ) {
    val theme = data.uiConfig?.theme

    labelView.text = data.label

    // An empty URL counts the same as null, so no image load is started and the progress bar stays
    // hidden.
    if (data.imageUrl.isNullOrEmpty()) {
      imageView.setVisible(false, carouselItem)
      imageProgressView.setVisible(false)
    } else {
      imageView.setVisible(true, carouselItem)
      imageProgressView.setVisible(true)
      (data.imageUrl ?: "").loadImage(
        imageView,
        imageProgressView,
        null
      )
    }

    // Flat card with a 1dp outline; the outline colour comes from drawSelectedState.
    rootView.elevation = 0f
    rootView.strokeWidth = dpToPx(1)
    this.drawSelectedState(rootView, data, labelView, voteCountView, iconView, iconBackgroundView)

    this.configureImageOrientation(
      imageView,
      data.uiConfig?.optionImageOrientation,
      pollImageLandscapeWidth,
      pollImagePortraitWidth
    )
    // hasImage is derived from the URL rather than the view's visibility, so it matches the branch
    // taken above.
    this.configurePollItemShape(
      rootView,
      theme?.optionRadius,
      carouselItem,
      !data.imageUrl.isNullOrEmpty(),
      imageView
    )
    // Runs last so the click listener and icon or vote visibility reflect the current poll state.
    this.configurePollItemState(
      rootView,
      data,
      iconBackgroundView,
      iconView,
      voteCountView,
      onPollItemSelected
    )
  }

  /**
   * Each colour is resolved as theme value, then context theme attribute, then a fixed colour.
   * Label and vote count always share the same font and colour.
   */
  private fun drawSelectedState(
    rootView: MaterialCardView,
    data: BridgePollFragmentAdapter.Item.Option,
    labelView: TextView,
    voteCountView: TextView,
    iconView: ImageView,
    iconBackgroundView: View,
  ) {
    val theme = data.uiConfig?.theme

    if (data.selected) {
      val selectedBackground = theme?.selectedOptionBackgroundColor.toColorInt()
        ?: rootView.context.getThemedValueColor(R.attr.colorPrimary, Color.BLACK)

      rootView.setCardBackgroundColor(selectedBackground)
      rootView.setStrokeColor(
        theme?.selectedOptionBorderColor.toColorInt()
          ?: rootView.context.getThemedValueColor(R.attr.colorOnPrimary, Color.WHITE)
      )

      labelView.textStyle(
        theme?.optionFont,
        theme?.selectedOptionFontColor,
        rootView.context.getThemedValueColor(R.attr.colorOnPrimary, Color.WHITE)
      )
      voteCountView.textStyle(
        theme?.optionFont,
        theme?.selectedOptionFontColor,
        rootView.context.getThemedValueColor(R.attr.colorOnPrimary, Color.WHITE)
      )

      iconView.setImageResource(R.drawable.bridge_poll_item_tick)
      iconView.setBackgroundResource(R.drawable.bridge_poll_icon_background_ring)
      // Tints the tick drawable that was just set, so the tick takes the card's selected
      // background colour.
      iconView.drawable.setTint(
        theme?.selectedOptionBackgroundColor.toColorInt()
          ?: rootView.context.getThemedValueColor(
            R.attr.colorPrimary,
            Color.BLACK
          )
      )

      iconBackgroundView.background.setTint(
        theme?.checkIconBackgroundColor.toColorInt() ?: Color.WHITE
      )
      iconView.background.setTint(
        theme?.checkIconBorderColor.toColorInt()
          ?: rootView.context.getThemedValueColor(R.attr.colorOnPrimary, Color.WHITE)
      )
    } else {
      val notSelectedBackground = theme?.unselectedOptionBackgroundColor.toColorInt()
        ?: rootView.context.getThemedValueColor(R.attr.backgroundColor, Color.WHITE)
      rootView.setCardBackgroundColor(notSelectedBackground)
      rootView.setStrokeColor(
        theme?.unselectedOptionBorderColor.toColorInt()
          ?: rootView.context.getThemedValueColor(
            R.attr.colorOnBackground,
            Color.BLACK
          )
      )

      labelView.textStyle(
        theme?.optionFont,
        theme?.unselectedOptionFontColor,
        rootView.context.getThemedValueColor(R.attr.colorOnBackground, Color.BLACK)
      )
      voteCountView.textStyle(
        theme?.optionFont,
        theme?.unselectedOptionFontColor,
        rootView.context.getThemedValueColor(R.attr.colorOnBackground, Color.BLACK)
      )

      // Resource 0 clears any tick left on a recycled view, while the ring background is still set
      // and tinted.
      iconView.setImageResource(0)
      iconView.setBackgroundResource(R.drawable.bridge_poll_icon_background_ring)

      iconBackgroundView.background.setTint(
        theme?.unselectedOptionBackgroundColor.toColorInt() ?: Color.WHITE
      )
      iconView.background.setTint(
        theme?.checkIconBorderColor.toColorInt()
          ?: rootView.context.getThemedValueColor(R.attr.colorOnPrimary, Color.WHITE)
      )
    }
  }

  /**
   * Any orientation other than PORTRAIT, including null, gets the landscape ratio and width.
   * Reassigning layoutParams makes the new ratio and width take effect.
   */
  private fun configureImageOrientation(
    view: ImageView,
    orientation: BridgeThemeImageOrientation?,
    pollImageLandscapeWidth: Int,
    pollImagePortraitWidth: Int
  ) {
    if (orientation == BridgeThemeImageOrientation.PORTRAIT) {
      (view.layoutParams as ConstraintLayout.LayoutParams).apply {
        dimensionRatio =
          view.context.getString(R.string.bridge_poll_fragment_portrait_image_dimension_ratio)
        width = view.context.resources.getDimensionPixelSize(
          pollImagePortraitWidth
        )
        view.layoutParams = this
      }
    } else {
      (view.layoutParams as ConstraintLayout.LayoutParams).apply {
        dimensionRatio =
          view.context.getString(R.string.bridge_poll_fragment_landscape_image_dimension_ratio)
        width = view.context.resources.getDimensionPixelSize(
          pollImageLandscapeWidth
        )
        view.layoutParams = this
      }
    }
  }

  private fun configurePollItemShape(
    rootView: MaterialCardView,
    radius: BridgeThemeRadius?,
    carouselItem: Boolean,
    hasImage: Boolean,
    imageView: ShapeableImageView
  ) {
    // Delay card view shape so it measures up correctly
    rootView.post {
      // This branch is taken for PILL with an image outside a carousel, or for PILL or SMOOTH in a
      // carousel. The card gets the fixed smooth radius and only the image's top corners are
      // rounded.
      val radiusDimen = if ((radius == BridgeThemeRadius.PILL && !carouselItem && hasImage) || (carouselItem && radius == BridgeThemeRadius.PILL) || (carouselItem && radius == BridgeThemeRadius.SMOOTH)) {
        rootView.resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius)
          .toFloat()
          .also { cornerRadius ->
            imageView.apply {
              shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
                .setBottomLeftCornerSize { _ -> 0f }
                .setBottomRightCornerSize { _ -> 0f }
                .build()
            }
          }
      } else if (radius == BridgeThemeRadius.PILL && !carouselItem) {
        // Needs the measured height, which is why the whole block is posted; a 120px tall card
        // gives a 60px radius.
        rootView.height.div(2f).also { cornerRadius ->
          imageView.apply {
            shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
              .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
              .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
              .setTopRightCornerSize { _ -> 0f }
              .setBottomRightCornerSize { _ -> 0f }
              .build()
          }
        }
      } else if (radius == BridgeThemeRadius.SHARP && carouselItem) {
        imageView.apply {
          shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes { _ -> 0f }
            .build()
        }
        // The branch value is the card radius, so the card is square here.
        0f
      } else if (radius == BridgeThemeRadius.SMOOTH && !carouselItem) {
        rootView.resources.getDimensionPixelSize(R.dimen.pollFragmentSmoothOptionRadius)
          .toFloat()
          .also { cornerRadius ->
            imageView.apply {
              shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                .setTopRightCornerSize { _ -> 0f }
                .setBottomRightCornerSize { _ -> 0f }
                .build()
            }
          }
      } else {
        // Covers SHARP outside a carousel and a null radius; apply returns 0f, so the card ends up
        // square with a square image.
        0f.apply {
          imageView.apply {
            shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
              .setAllCornerSizes { _ -> 0f }
              .build()
          }
        }
      }

      rootView.radius = radiusDimen
    }
  }

  /**
   * The listener is cleared first so a recycled card never keeps a click handler from another
   * option or state.
   */
  private fun configurePollItemState(
    rootView: MaterialCardView,
    data: BridgePollFragmentAdapter.Item.Option,
    iconBackgroundView: View,
    iconView: ImageView,
    voteCountView: TextView,
    onPollItemSelected: ((String) -> Unit)
  ) {
    rootView.setOnClickListener(null)

    when (data.pollState) {
      // Only open polls the user has not voted in accept clicks, reporting this option's id.
      BridgePollHelper.PollState.OPEN_HIDE_RESULTS_NOT_VOTED,
      BridgePollHelper.PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
        rootView.setOnClickListener {
          onPollItemSelected.invoke(data.optionId)
        }
        iconBackgroundView.setVisible(true)
        iconView.setVisible(true)
        voteCountView.setVisible(false)
      }
      BridgePollHelper.PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
        iconBackgroundView.setVisible(true)
        iconView.setVisible(true)
        voteCountView.setVisible(false)
      }
      // Whenever results are shown, the icon is swapped for the percentage text.
      BridgePollHelper.PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
      BridgePollHelper.PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
      BridgePollHelper.PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
        iconBackgroundView.setVisible(false)
        iconView.setVisible(false)
        voteCountView.setVisible(true)

        voteCountView.text = calculatePercentage(data.votes, data.totalVotes)
      }
      BridgePollHelper.PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
      BridgePollHelper.PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
        iconBackgroundView.setVisible(false)
        iconView.setVisible(false)
        voteCountView.setVisible(false)
      }
      else -> Unit
    }
  }

  /**
   * Null counts or a zero total return the fixed text 0.0%, avoiding a division by zero.
   * Otherwise, 1 of 3 votes gives 33.333, which is formatted as 33.3%.
   */
  private fun calculatePercentage(votes: Int?, totalVotes: Int?): String {
    return if (votes == null || totalVotes == null || totalVotes == 0) {
      "0.0%"
    } else {
      val percentage = (votes.toFloat() / totalVotes.toFloat() * 100)

      // Uses the default locale, so the decimal separator can differ, for example 33,3%. Exactly
      // one fraction digit is shown, so 2 of 4 votes gives 50.0%.
      val numberFormat = NumberFormat.getNumberInstance().apply {
        maximumFractionDigits = 1
        minimumFractionDigits = 1
      }

      numberFormat.format(percentage) + "%"
    }
  }
}

/** VISIBLE when [visible]; otherwise INVISIBLE when [keepSpace] (carousel pages keep their size), else GONE. */
private fun View.setVisible(visible: Boolean, keepSpace: Boolean) {
    // INVISIBLE keeps the view's layout space, while GONE removes it.
    visibility = when {
        visible -> View.VISIBLE
        keepSpace -> View.INVISIBLE
        else -> View.GONE
    }
}
