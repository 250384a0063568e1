/*
 * Builds the preset stories and moments themes from one shared recipe: up to 20 items, 8 between
 * items both ways, a title 4 dp below its thumbnail and a status indicator. Only the column count,
 * the thumbnail shape and the image ratio differ between presets. Each preset is a getter, so
 * every read builds a new theme with a default player theme.
 */
package com.ixsafen.blazesdk.presets

import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImage
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicator
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemTitle
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/** Ready-made layouts; each read hands out a fresh copy the caller may change. */
private fun presetLayout(columns: Int, imageType: ThumbnailModelType, ratio: Float) = BlazeWidgetLayout(
    columns = columns,
    maxDisplayItemsCount = 20,
    horizontalItemsSpacing = 8,
    verticalItemsSpacing = 8,
    widgetItemAppearance = BlazeWidgetItemAppearance(
        title = BlazeWidgetItemTitle(margins = Margins(topDP = 4)),
        image = BlazeWidgetItemImage(type = imageType, ratio = ratio),
        statusIndicator = BlazeWidgetItemStatusIndicator(),
    ),
)

/**
 * The story presets are a one-column set of circular thumbnails and a two-column grid of vertical
 * two-by-three thumbnails.
 */
object BlazeStoriesPresetThemes {
    // A ratio of 1f matches the circle shape, since the circle needs equal sides.
    val ROW_WIDGET_CIRCLE: BlazeStoryTheme
        get() = BlazeStoryTheme(presetLayout(1, ThumbnailModelType.CIRCLE, 1f), StoryPlayerTheme())

    // The ratio 2f / 3f, about 0.667, goes with the two-by-three vertical shape.
    val GRID_WIDGET_RECTANGLE_2_COL: BlazeStoryTheme
        get() = BlazeStoryTheme(presetLayout(2, ThumbnailModelType.VERTICAL_TWO_BY_THREE, 2f / 3f), StoryPlayerTheme())
}

object BlazeMomentPresetThemes {
    /**
     * This preset uses the same vertical shape and two columns as the stories grid, but with a
     * ratio of 9f / 16f (0.5625) instead of 0.667.
     */
    val GRID_WIDGET_RECTANGLE_2_COL: BlazeMomentTheme
        get() = BlazeMomentTheme(presetLayout(2, ThumbnailModelType.VERTICAL_TWO_BY_THREE, 9f / 16f), MomentPlayerTheme())
}
