/*
 * Lists filters as clickable text rows, diffing each submitted list on a background thread. Each
 * row shows the filter's name and uses a different color when the filter is selected. A tap hands
 * that Filter to the callback given to the adapter, which passes it to every holder it creates.
 */
package org.fensatro.app.common.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.Filter
import org.fensatro.app.databinding.ItemFilterBinding

class FilterAdapter(private val itemClickAction: (Filter) -> Unit) :
    ListAdapter<Filter, FilterAdapter.ViewHolder>(diffConfig) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.newInstance(parent, itemClickAction)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = getItem(position)
        holder.bind(filter)
    }

    class ViewHolder private constructor(
        private val binding: ItemFilterBinding,
        private val clickAction: (Filter) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A recycled holder gets its color, text and listener rewritten here, so no state from an
         * earlier filter remains.
         */
        fun bind(filter: Filter) {
            binding.root.apply {
                // Selected filters get the `deep_stale_alpha38` color, and all others get
                // `deep_stale`.
                setTextColor(ContextCompat.getColor(context, if (filter.isSelected) R.color.deep_stale_alpha38 else R.color.deep_stale))
                text = filter.getName(context)
                // The listener captures this bound filter, so a tap reports the filter currently
                // shown.
                setOnClickListener { clickAction.invoke(filter) }
            }
        }

        companion object {
            fun newInstance(parent: ViewGroup, itemClickAction: (Filter) -> Unit): ViewHolder {
                val itemBinding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(itemBinding, itemClickAction)
            }
        }
    }

    private companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Filter>() {
            // Rows are matched by `id`, so a filter whose id stays the same is updated in place
            // rather than removed and re-added.
            override fun areItemsTheSame(oldItem: Filter, newItem: Filter): Boolean =
                oldItem.id == newItem.id

            // Contents count as equal when the hash codes match; a filter with the same `id` and
            // hash code is treated as unchanged and not rebound.
            override fun areContentsTheSame(oldItem: Filter, newItem: Filter): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * This single-thread executor is created once in the companion and shared by every
         * FilterAdapter, so diffs from all instances run one at a time off the main thread.
         */
        private val diffConfig = AsyncDifferConfig.Builder<Filter>(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }
}
