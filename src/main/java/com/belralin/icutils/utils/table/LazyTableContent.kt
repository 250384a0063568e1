/*
 * Maps grid positions to composable cells and converts a flat lazy-list index into a column and
 * row, taking the width from the last key's x plus one in map iteration order.
 */
package com.belralin.icutils.utils.table

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

data class LazyTableContent(
    val data: Map<Position, @Composable (Position) -> Unit>
){
    data class Position (
        val x: Int,  // column
        val y: Int  // row
    )

    val columnCount = if (data.isEmpty()) 0 else data.keys.last().x + 1
    val rowCount = if (data.isNotEmpty()) data.keys.last().y + 1 else 0
    val itemCount: Int get() = data.size

    @Composable
    fun ItemByIndex(index: Int) {
        val position = remember(index, columnCount) {getPositionByIndex(index)}
        val composable = data[position]
        composable?.invoke(position)
    }

    fun getPositionByIndex(index: Int): Position {
        // With last key x = 2 the width is 3, so index 7 gives x = 1, y = 2; an empty map makes
        // last() throw here.
        val amountColumnsInRow = data.keys.last().x + 1
        return Position(
            x = index.mod(amountColumnsInRow),
            y = index / amountColumnsInRow
        )
    }

}
