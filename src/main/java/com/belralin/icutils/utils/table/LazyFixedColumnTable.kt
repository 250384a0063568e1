/*
 * Lays out a table whose leading columns stay in place while the rest scroll sideways.
 * splitItemProvider divides one item provider by column index into a fixed part and a scrolling
 * part, and LazyFixedColumnTable shows each part in its own LazyTable inside a Row. Both tables
 * get the same LazyTableState and lineHeight, and only the second one scrolls horizontally.
 */
package com.belralin.icutils.utils.table

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyFixedColumnTable(
    modifier: Modifier = Modifier,
    state: LazyTableState = rememberLazyTableState(),
    horizontalScrollState: ScrollState = rememberScrollState(),
    itemProvider: LazyTableItemProvider,
    lineHeight: Float,
    numFixedColumns: Int,
    endBorderColor: Color = Color.Transparent
) {



    // Keyed on itemProvider and numFixedColumns, so the split is computed again only when one of
    // them changes, not on every recomposition.
    val (provider1, provider2) = remember(itemProvider, numFixedColumns) {
        splitItemProvider(itemProvider, numFixedColumns)
    }

    // Providing null turns off the overscroll effect for both tables.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Holds the fixed columns, and drawBehind draws a 1dp vertical line at its right edge
            // in endBorderColor, which is transparent by default.
            LazyTable(
                modifier = Modifier.drawBehind {
                    // draw end border
                    drawLine(
                        color = endBorderColor,
                        start = Offset(size.width, 0f),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                },
                state = state,
                itemProvider = provider1,
                lineHeight = lineHeight,
            )
            // Holds the remaining columns, which horizontalScrollState moves while the fixed table
            // stays put.
            LazyTable(
                modifier = Modifier.horizontalScroll(horizontalScrollState),
                state = state,
                itemProvider = provider2,
                lineHeight = lineHeight
            )
        }
    }
}

/**
 * Cells and headers are routed by their x coordinate. With numColumnsToSplit = 2, x = 0 and x = 1
 * stay in the first provider unchanged, and x = 3 goes to the second provider as x = 1. With 0,
 * the first provider is empty and the second keeps every column unshifted.
 */
private fun splitItemProvider(
    itemProvider: LazyTableItemProvider,
    numColumnsToSplit: Int
): Pair<LazyTableItemProvider, LazyTableItemProvider> {
    // Split the first provider to contain the first numColumnsToSplit columns
    val split1HeaderData = itemProvider.headerContent.data.filterKeys { it.x < numColumnsToSplit }
    val split1CellData = itemProvider.content.data.filterKeys { it.x < numColumnsToSplit }
    val split1 = itemProvider
        .copy(
            content = split1CellData,
            headerContent = split1HeaderData
        )


    // Split the second provider to contain the remaining columns
    val split2HeaderData = itemProvider.headerContent.data
        .filterKeys { it.x >= numColumnsToSplit }
        .mapKeys { (coord, _) ->
            coord.copy(x = coord.x - numColumnsToSplit)
        }
    // Subtracting numColumnsToSplit makes the scrolling part's columns start again from 0.
    val split2CellData = itemProvider.content.data
        .filterKeys { it.x >= numColumnsToSplit }
        .mapKeys { (coord, _) ->
            coord.copy(x = coord.x - numColumnsToSplit)
        }

    val split2 = itemProvider
        .copy(
            content = split2CellData, // Transform coordinates
            headerContent = split2HeaderData, // Transform coordinates
        )

    // The fixed part comes first, matching the destructuring order in LazyFixedColumnTable.
    return Pair(split1, split2)
}
