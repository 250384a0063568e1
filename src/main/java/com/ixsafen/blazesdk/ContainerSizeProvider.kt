package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/** Gives a widget's items the width of the list they are laid out in, to size grid items by the theme's columns. */
internal fun interface ContainerSizeProvider {
    fun containerWidth(): Int
}

/** An item's width: its column's share of the list in a grid, [rowWidth] in a row. */
internal fun ContainerSizeProvider.itemWidth(viewType: BlazeViewType, widgetLayout: BlazeWidgetLayout, rowWidth: Int): Int {
    if (viewType != BlazeViewType.GRID_VIEW) return rowWidth
    val columns = widgetLayout.columns.coerceAtLeast(1)
    return ((containerWidth() - widgetLayout.horizontalItemsSpacing * (columns - 1)) / columns).takeIf { it > 0 } ?: rowWidth
}
