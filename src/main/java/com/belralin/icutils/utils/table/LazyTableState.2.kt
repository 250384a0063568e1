package com.belralin.icutils.utils.table

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.layout.Placeable

@Composable
public fun rememberLazyTableState(): LazyTableState {
    return rememberSaveable(saver = LazyTableState.saver) {
        LazyTableState()
    }
}

/**
 * Fails at layout time if a child was placed without a TablePosition modifier.
 */
val Placeable.tablePosition: TablePosition
    get() = parentData as? TablePosition ?: error("No TablePosition for measurable $this")
