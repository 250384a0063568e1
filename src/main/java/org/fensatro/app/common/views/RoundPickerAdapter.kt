/*
 * Adapts a list of selectable round strings to RecyclerView rows. Each row is a text view whose
 * colour shows whether the round is selected and whose click reports the round string. The diff
 * callback keys items by their string, so a change in a round's selected flag counts as the same
 * item with changed contents. ViewHolder builds its binding only through newInstance, and
 * measuredWidth inflates a throwaway row to learn its natural width.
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
import org.fensatro.app.databinding.ItemRoundPickerBinding
import org.fensatro.app.utils.Selectable

/**
 * All adapters share one single-thread executor. List diffs are computed there, one at a
 * time, off the main thread.
 */
class RoundPickerAdapter(
    private val onRoundClicked: (String) -> Unit
) : ListAdapter<Selectable<String>, RoundPickerAdapter.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
) {

    /**
     * Every holder gets the adapter's one onRoundClicked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.newInstance(parent, onRoundClicked)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder private constructor(
        private val binding: ItemRoundPickerBinding,
        private val clickAction: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A selected row uses deep_stale, and any other row uses the 38-alpha variant.
         */
        fun bind(selectable: Selectable<String>) {
            val round = selectable.data
            binding.root.apply {
                val context = this.context
                val textColor =
                    if (selectable.selected) R.color.deep_stale else R.color.deep_stale_alpha38
                setTextColor(ContextCompat.getColor(context, textColor))
                text = round
                // The listener is set again on each bind, so a recycled holder reports the round
                // it shows now, not an earlier one.
                setOnClickListener { clickAction(round) }
            }
        }

        companion object {
            fun newInstance(parent: ViewGroup, itemClickAction: (String) -> Unit): ViewHolder {
                val binding = ItemRoundPickerBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding, itemClickAction)
            }

            fun measuredWidth(parent: ViewGroup): Int {
                // The click action is empty because this row is only measured; it is inflated
                // without being attached to parent.
                val itemView = newInstance(parent, itemClickAction = {}).itemView.also {
                    // measure without constraints
                    it.measure(0, 0)
                }
                return itemView.measuredWidth
            }
        }
    }

    companion object {
        private val diffExecutor = Executors.newSingleThreadExecutor()

        private val diffCallback = object : DiffUtil.ItemCallback<Selectable<String>>() {
            // Two entries with equal strings count as the same item.
            override fun areItemsTheSame(
                oldItem: Selectable<String>,
                newItem: Selectable<String>
            ) = oldItem.data == newItem.data

            // Equal only if both the string and the selected flag match; for example, "R1" turning
            // from unselected to selected gives a content change and a rebind with the new colour.
            override fun areContentsTheSame(
                oldItem: Selectable<String>,
                newItem: Selectable<String>
            ) = areItemsTheSame(oldItem, newItem) && oldItem.selected == newItem.selected
        }
    }
}
