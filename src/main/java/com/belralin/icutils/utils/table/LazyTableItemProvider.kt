/*
 * Supplies a lazy layout with table items: header cells, then body cells, then optional decoration
 * items. All items share one flat index range. The first headerContent.itemCount indices are
 * header cells and the next content.itemCount are body cells. Index childItemCount is the header
 * line when a Header is configured, and any later indices are horizontal divider lines. Item
 * resolves an index by testing these ranges in order, and copy rebuilds the provider around new
 * cell maps while keeping both configurations.
 */
package com.belralin.icutils.utils.table

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalFoundationApi::class)
class LazyTableItemProvider(
    val content: LazyTableContent,
    val headerContent: LazyTableContent = LazyTableContent(emptyMap()),
    val cellConfig: CellConfig = CellConfig.NoCellLines,
    val headerConfig: HeaderConfig = HeaderConfig.NoHeader,
) : LazyLayoutItemProvider {

    /**
     * Header cells come first in the index range, so this count is also the first index after all
     * cells, where decoration items begin.
     */
    val childItemCount = content.itemCount + headerContent.itemCount
    val columnCount = content.columnCount

    /**
     * Header and body rows are summed; the divider count added to itemCount is derived from this
     * total.
     */
    val rowCount = content.rowCount + headerContent.rowCount

    // Cells plus an optional header line plus the horizontal cell lines
    override val itemCount = childItemCount +
        (if (headerConfig is HeaderConfig.Header) 1 else 0) +
        (if (cellConfig is CellConfig.HorizontalCellLines) rowCount - 2 else 0)


    @Composable
    override fun Item(index: Int, key: Any) {

        // Branch order matters: isCellLine and isHeaderLine do not exclude header-cell indices
        // themselves, so the header-cell branch must be tested first. An index matching no branch
        // renders nothing.
        when {
            index < headerContent.itemCount -> {
                val position = remember(index, headerContent) {
                    headerContent.getPositionByIndex(index)
                }
                Row(
                    modifier = TablePosition(
                        position
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    headerContent.ItemByIndex(index)
                }
            }

            isContentItem(index) -> {
                // Keyed on headerContent too, because the body index is offset by the header's
                // item count; with 4 header cells, index 6 is body item 2.
                val position = remember(index, content, headerContent) {
                    content.getPositionByIndex(index - headerContent.itemCount)
                }
                Row(
                    modifier = TablePosition(
                        position
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    content.ItemByIndex(index - headerContent.itemCount)
                }
            }

            isCellLine(index) -> {
                // The cast holds because isCellLine only matches when cellConfig is
                // HorizontalCellLines.
                val cellConfig = cellConfig as CellConfig.HorizontalCellLines
                // Offset past the last cell. With 12 cells and a header, index 12 is the header
                // line and index 14 gives 2, so the first divider is 1. Without a header, the
                // first divider is 0.
                val prevItemIndex = remember(index) { index - childItemCount }
                val cellLineColor = remember(prevItemIndex) {
                    if (cellConfig.highlightedLineIndexes.contains(prevItemIndex))
                        cellConfig.highlightLineColor
                    else
                        cellConfig.lineColor
                }
                Divider(
                    color = cellLineColor
                )
            }

            isHeaderLine(index) -> {
                // isHeaderLine excludes NoHeader, and Header is the only other subtype, so the
                // cast holds.
                val headerConfig = headerConfig as HeaderConfig.Header
                Box(
                    Modifier.background(headerConfig.backgroundColor)
                )
            }

        }
    }

    private fun isContentItem(index: Int) = index >= headerContent.itemCount && index < childItemCount

    private fun isHeaderLine(index: Int) =
        !isContentItem(index) && headerConfig !is HeaderConfig.NoHeader && index == childItemCount

    private fun isCellLine(index: Int) =
        !isContentItem(index) && !isHeaderLine(index) && cellConfig is CellConfig.HorizontalCellLines

    /**
     * Only the cell maps are replaced; cellConfig and headerConfig carry over, and all counts are
     * recomputed by the new instance.
     */
    fun copy(
        newContent: Map<LazyTableContent.Position, @Composable (LazyTableContent.Position) -> Unit>,
        newHeaderContent: Map<LazyTableContent.Position, @Composable (LazyTableContent.Position) -> Unit>
    ): LazyTableItemProvider {
        return LazyTableItemProvider(
            content = LazyTableContent(
                newContent
            ),
            headerContent = LazyTableContent(
                newHeaderContent
            ),
            cellConfig = cellConfig,
            headerConfig = headerConfig
        )
    }

    sealed interface CellConfig {

        object NoCellLines : CellConfig

        /**
         * highlightedLineIndexes are matched against index minus childItemCount, so their
         * numbering depends on whether a header line occupies offset 0.
         */
        data class HorizontalCellLines(
            val lineColor: Color,
            val highlightedLineIndexes: List<Int> = emptyList(),
            val highlightLineColor: Color,
        ) : CellConfig

    }

    sealed interface HeaderConfig {

        object NoHeader : HeaderConfig

        data class Header(
            val backgroundColor: Color
        ) : HeaderConfig

    }

}
