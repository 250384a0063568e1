package com.belralin.icutils.utils.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

// The forms the table's first callers use for members that stand under other names.
internal fun getTablePosition(placeable: Placeable) = placeable.tablePosition

val LazyTableState.Companion.saver get() = Saver

internal fun LazyTableItemProvider.copy(
    content: Map<LazyTableContent.Position, @Composable (LazyTableContent.Position) -> Unit>,
    headerContent: Map<LazyTableContent.Position, @Composable (LazyTableContent.Position) -> Unit>
) = copy(newContent = content, newHeaderContent = headerContent)

/** LazyTable with the line height in dp as a plain number, as LazyFixedColumnTable passes it. */
@Composable
fun LazyTable(
    modifier: Modifier = Modifier,
    state: LazyTableState = rememberLazyTableState(),
    itemProvider: LazyTableItemProvider,
    lineHeight: Float,
    cellAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) = LazyTable(modifier, state, itemProvider, lineHeight.dp, cellAlignment)
