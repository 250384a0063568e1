/*
 * Adds the looping scroll listener to a RecyclerView, so its adapter and layout manager must
 * already be set.
 */
@file:JvmName("EndlessScrollListenerKt")

package org.fensatro.app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.fensatro.app.common.adapters.EndlessListAdapter

fun RecyclerView.attachEndlessScrollListener(
    offset: Int = 0
) {
    val adapter = requireNotNull(adapter as? EndlessListAdapter<*, *>) { "The recycler view does not contain an endless list adapter" }
    // A layout manager that is not a LinearLayoutManager makes this cast throw.
    val linearLayoutManager = layoutManager as LinearLayoutManager

    addOnScrollListener(EndlessScrollListener(adapter, linearLayoutManager, offset))
}
