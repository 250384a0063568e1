/*
 * Base ListAdapter that makes a list look endless: it reports twice the real size plus one as its
 * item count and wraps positions back onto the real list. The real size is recorded on each
 * submitList, and -1 stands for a null or empty list.
 */
package org.fensatro.app.common.adapters

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessListAdapter<T, VH : RecyclerView.ViewHolder>(
    config: AsyncDifferConfig<T>
) : ListAdapter<T, VH>(config) {

    private var _realItemCount = -1

    val realItemCount: Int
        get() = _realItemCount

    // Positions wrap around the real list so the items repeat
    public override fun getItem(position: Int): T {
        return super.getItem(position % currentList.size)
    }

    override fun submitList(list: MutableList<T>?) {
        super.submitList(list)
        _realItemCount = list?.let { if (it.isEmpty()) null else it }?.size ?: -1
    }

    /**
     * With 3 real items the count is 3 * 2 + 1 = 7, and position 5 maps to item 5 % 3 = 2.
     */
    override fun getItemCount(): Int = if (_realItemCount <= 0) 0 else _realItemCount * 2 + 1
}

// The getter form EndlessScrollListener and HeadlineView call.
fun EndlessListAdapter<*, *>.getRealItemCount() = realItemCount
