/*
 * Keeps the table's vertical scroll offset as observable Compose state, clamped between zero and a
 * maximum that the layout pushes in on each measure pass. Scroll gestures go through
 * verticalScrollableState, which moves the offset against the drag delta. Both values are saved as
 * a pair so the state can be restored.
 */
package com.belralin.icutils.utils.table

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.layout.Placeable

class LazyTableState private constructor(maxHeight: Int, verticalScrollOffset: Int) {
    constructor() : this(0, 0)

    /**
     * Gets the scroll Y offset of the table
     */
    var verticalScrollOffset by mutableStateOf(verticalScrollOffset)
        private set

    /**
     * The maximum vertical scroll offset, updated by the table layout on each measure pass.
     */
    private var maxHeight by mutableStateOf(maxHeight)

    /**
     * The offset moves opposite to delta, and the return value is the distance actually consumed:
     * with offset 10, max 50 and delta 30, the offset becomes 0 and 10f is returned.
     */
    internal val verticalScrollableState = ScrollableState { delta ->
        val oldScrollOffset = this.verticalScrollOffset
        this.verticalScrollOffset = (oldScrollOffset - delta.toInt()).coerceIn(0, this.maxHeight)
        (oldScrollOffset - this.verticalScrollOffset).toFloat()
    }

    internal fun updateMaxScrollOffset(height: Int) {
        // Reading without observation keeps this call, made during measure, from subscribing to
        // the offset it may change.
        val oldValue = Snapshot.withoutReadObservation { verticalScrollOffset }

        // When the content shrinks below the current offset, the offset is pulled back so it stays
        // within range.
        if (oldValue > height) {
            verticalScrollOffset = height
        }

        maxHeight = height
    }

    companion object {
        val Saver: Saver<LazyTableState, *> = Saver<LazyTableState, Pair<Int, Int>>(
            save = { it.maxHeight to it.verticalScrollOffset },
            restore = { (maxHeight, verticalScrollOffset) -> LazyTableState(maxHeight, verticalScrollOffset) }
        )
    }
}

@Composable
public fun rememberLazyTableState(): LazyTableState {
    return rememberSaveable(saver = LazyTableState.saver) {
        LazyTableState()
    }
}

/**
 * Throws an error when the placeable carries no TablePosition parent data.
 */
val Placeable.tablePosition: TablePosition
    get() = parentData as? TablePosition ?: error("No TablePosition for measurable $this")
