/*
 * Wraps a RecyclerView as a list row and feeds it items: bind hands the list to the ListAdapter
 * that the wrapped view already holds, so that adapter must be set before the first bind.
 */
package org.fensatro.app.common.viewholders

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder wrapping a recycler view backed by a [ListAdapter].
 */
class SingleRecyclerViewHolder(
        itemView: RecyclerView,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : SingleViewHolder(itemView, width, height) {

    fun <T> bind(itemList: List<T>) {
        val recyclerView = itemView as? RecyclerView
        val recyclerAdapter = recyclerView?.adapter as? ListAdapter<T, *>
        requireNotNull(recyclerAdapter, { "The recycler view does not contain the correct adapter type" })
        recyclerAdapter.submitList(itemList)
    }
}
