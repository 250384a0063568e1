package com.belralin.icutils.utils.table

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

/**
 * A lazy table layout.
 *
 * The [itemProvider] supplies the actual cell-content composables.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyTable(
    modifier: Modifier = Modifier,
    state: LazyTableState = rememberLazyTableState(),
    itemProvider: LazyTableItemProvider,
    lineHeight: Dp,
    cellAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    val density = LocalDensity.current
    // Every row, header included, uses this pixel height. It must be positive, because the scroll
    // offset is divided by it.
    val heightPx = with(density) { lineHeight.roundToPx() }
    val oneDpPx = with(LocalDensity.current) { 1.dp.roundToPx() }

    LazyLayout(
        modifier = modifier
            .clipScrollableContainer(Orientation.Vertical)
            .scrollable(
                state = state.verticalScrollableState,
                orientation = Orientation.Vertical,
            ),
        itemProvider = itemProvider
    ) { containerConstraints ->
        val childConstraints = Constraints.fixedHeight(heightPx)

        // Measure each cell's initial placeables. This includes header cells and
        // all cells with the fixed height.
        val measuredCells = (0 until itemProvider.childItemCount).map { index: Int ->
            measure(index, childConstraints).single()
        }

        // Get maximum widths for all columns based on the measured cells
        val columnWidths = (0 until itemProvider.columnCount).map { column ->
            measuredCells
                .filterIndexed { index, _ -> index % itemProvider.columnCount == column }
                .maxOf { it.measuredWidth }
        }

        // Height of all rows
        val tableHeight = itemProvider.rowCount * heightPx

        // Total width of all columns
        val tableWidth = columnWidths.sum()

        // Measure header cells and header background
        val headerCells = (0 until itemProvider.columnCount).map {
            // Header cells are items 0 until columnCount. Each is measured to its column's full
            // width so the headers tile the header row.
            measure(it, Constraints.fixed(columnWidths[it], heightPx)).single()
        }
        // The header background is the item right after all cells, at index childItemCount, and it
        // spans the whole table width.
        val headerBackgroundCells = if (itemProvider.headerConfig is LazyTableItemProvider.HeaderConfig.NoHeader) {
            null
        } else {
            measure(itemProvider.childItemCount, Constraints.fixed(tableWidth, heightPx)).single()
        }

        // We determine the first visible row from the scroll offset (Vertical offset).
        val offset = 1 - (state.verticalScrollOffset % heightPx) + heightPx
        // Example: heightPx 40 and scroll offset 100 give row 2 and offset 1 - 20 + 40 = 21. The
        // partly scrolled row therefore starts under the header, which is drawn above it.
        val firstVisibleRow = state.verticalScrollOffset / heightPx
        // This is the content index of the first cell in that row. Header items are added back
        // when measuring.
        var startingItemIndex = firstVisibleRow * itemProvider.columnCount

        val measuredCellLines = mutableListOf<Placeable>()
        val verticalLineConstraints = Constraints.fixed(tableWidth, oneDpPx)
        val tablePlaceables = mutableListOf<Placeable>()

        // Row index of the last measured cell
        var rowIndex = firstVisibleRow

        // Y position of the row currently being measured
        var y = offset

        // Add visible cells until we've measured enough cells to
        // fulfill the available table height
        while (startingItemIndex + headerCells.size < itemProvider.childItemCount && y < containerConstraints.maxHeight) {
            // tablePosition.x picks the column width this cell is forced to.
            val tablePosition = itemProvider.content.getPositionByIndex(startingItemIndex)

            // This is intentional, since the item provider counts the headers as well.
            val placeable = measure(
                index = headerCells.size + startingItemIndex,
                constraints = Constraints.fixed(
                    height = heightPx,
                    width = columnWidths[tablePosition.x]
                )
            ).single()

            // Measure a horizontal cell line whenever a new row starts.
            val position = getTablePosition(placeable).position
            // Cells that share rowIndex keep y. Each change of row adds one line and moves y down
            // one row, and that is what ends the loop at the container height.
            if (rowIndex != position.y) {
                // Line items come after the header background, one per row index. None are
                // measured at or past rowCount, or when cell lines are off.
                if (itemProvider.cellConfig !is LazyTableItemProvider.CellConfig.NoCellLines && position.y < itemProvider.rowCount) {
                    measuredCellLines.add(
                        measure(
                            index = itemProvider.childItemCount + position.y,
                            constraints = verticalLineConstraints
                        ).single()
                    )
                }
                rowIndex = position.y
                y += heightPx
            }
            tablePlaceables.add(placeable)
            startingItemIndex++
        }

        // Scrolling is limited to the part of the table that does not fit into the container.
        val maxScrollOffset = max(0, tableHeight - containerConstraints.maxHeight)
        // This runs on every measure, so the scroll range follows changes in row count or
        // container height. For example, 20 rows of 40 px in a 300 px container allow 500 px of
        // scroll.
        state.updateMaxScrollOffset(maxScrollOffset)
        layout(
            width = tableWidth,
            height = min(containerConstraints.maxHeight, tableHeight)
        ) {
            headerCells.forEach { headerCell ->
                headerCell.placeRelative(
                    x = headerCell.calculateXPosition(
                        columnWidths = columnWidths,
                        cellAlignment = cellAlignment
                    ),
                    y = 0,
                    zIndex = 10f,
                )
            }

            // Header Background placeable.
            headerBackgroundCells?.let { placeable ->
                placeable.placeRelative(
                    y = 0,
                    x = 0,
                    zIndex = 9f
                )
            }

            // Y Position helpers
            var previousRow = firstVisibleRow
            var currentY = offset

            tablePlaceables.forEach { placeable ->
                val position = getTablePosition(placeable).position

                val xPosition = placeable.calculateXPosition(
                    columnWidths = columnWidths,
                    cellAlignment = cellAlignment
                )

                // Update Y position only when the row changes.
                // Otherwise, every single item would be placed below
                // the previous one.
                if (previousRow != position.y) {
                    // Move down by the height of the new row's cell.
                    previousRow = position.y
                    // Cells are measured at a fixed heightPx, so this moves down exactly one row.
                    currentY += placeable.height
                }

                placeable.placeRelative(
                    x = xPosition,
                    y = currentY,
                    zIndex = 5f
                )
            }

            // Lines start one row below the first row's top and repeat every heightPx, matching
            // the row steps taken while measuring.
            var y2 = offset + heightPx
            measuredCellLines.forEach { verticalLine ->
                verticalLine.placeRelative(
                    x = 0,
                    y = y2,
                    zIndex = 1f,
                )
                y2 += heightPx
            }
        }
    }
}

/**
 * Returns the cell's left edge within the table, using the column recorded in the placeable's
 * table position.
 */
internal fun Placeable.calculateXPosition(
    columnWidths: List<Int>,
    cellAlignment: Alignment.Horizontal
): Int {
    val column = getTablePosition(this).position.x
    // This holds the column's width. The column's start is the sum of the widths before it.
    val columnStartingPosition = columnWidths[column]
    // With widths [50, 80, 60] and column 2, the start is 130, and a centred 40 px cell lands at
    // 130 + 10.
    var xPosition = columnWidths.take(column).sum()
    val offset = when (cellAlignment) {
        Alignment.CenterHorizontally -> (columnStartingPosition - width) / 2
        // Matching is by equality, so only these two instances shift the cell. Start and any other
        // alignment leave it at the column's left edge.
        Alignment.End -> columnStartingPosition - width
        else -> 0
    }
    xPosition += offset
    return xPosition
}
