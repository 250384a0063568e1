/*
 * Turns a LazyListState into a pagination signal. loadMoreState derives whether the last visible
 * item is within the trigger offset of the end, and onLoadMoreRequested calls the callback each
 * time that flag turns true. applyOnLoadMoreRequested does the same and returns the state for
 * chaining.
 */
package com.belralin.icutils.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun LazyListState.loadMoreState(
    key: Any? = this,
    endOfListTriggerOffset: Int = 2,
): State<Boolean> {
    return remember(key) {
        derivedStateOf {
            val totalItemsNumber = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // Example: with 20 items and offset 2, last visible index 18 gives 19 > 18, which is
            // true; index 17 gives 18 > 18, which is false. An empty list never triggers.
            totalItemsNumber != 0 && lastVisibleItemIndex != null &&
                lastVisibleItemIndex + 1 > (totalItemsNumber - endOfListTriggerOffset)
        }
    }
}

@Composable
fun LazyListState.onLoadMoreRequested(
    key: Any? = this,
    endOfListTriggerOffset: Int = 2,
    onLoadMore: () -> Unit
) {
    val shouldLoadMore = loadMoreState(key, endOfListTriggerOffset)
    LaunchedEffect(shouldLoadMore) {
        // Because of distinctUntilChanged, onLoadMore fires only when the flag changes to true, so
        // resting at the end does not repeat the call.
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .collect { requiresMore -> if (requiresMore) onLoadMore() }
    }
}

@Composable
fun LazyListState.applyOnLoadMoreRequested(
    key: Any? = this,
    endOfListTriggerOffset: Int = 2,
    onLoadMore: () -> Unit
) = apply {
    onLoadMoreRequested(
        key,
        endOfListTriggerOffset,
        onLoadMore
    )
}
