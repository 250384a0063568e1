/*
 * Shows match cards and loading placeholders in a RecyclerView, diffing submitted lists on a
 * background thread. getItemViewType reads each Item's viewType, and onCreateViewHolder turns it
 * into a MatchViewHolder or a MatchLoadingViewHolder. onBindViewHolder then hands match data to
 * the MatchViewHolder only. Taps travel from the card through the holder to the onMatchClicked
 * callback given at construction.
 */
package org.fensatro.app.features.main.match.compact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import org.fensatro.app.databinding.ItemCompactMatchCardBinding
import org.fensatro.app.databinding.ItemCompactMatchCardLoadingBinding
import org.fensatro.app.ui.items.MatchItem

class CompactMatchAdapter(
    private val onMatchClicked: (MatchItem) -> Unit
) : ListAdapter<CompactMatchAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * Only the two view type constants in the companion are handled; any other viewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MATCH_VIEW_TYPE -> MatchViewHolder.create(parent, onMatchClicked)
            MATCH_LOADING_VIEW_TYPE -> MatchLoadingViewHolder.create(parent)
            else -> throw UnsupportedOperationException("Unknown view type [$viewType]")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to MatchViewHolder holds because getItemViewType gave this position
        // MATCH_VIEW_TYPE. Loading rows keep their layout as inflated and get nothing bound.
        when (val item = getItem(position)) {
            is Item.Match -> {
                (holder as MatchViewHolder).bind(item.item)
            }
            Item.MatchLoading -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    class MatchViewHolder private constructor(
        private val binding: ItemCompactMatchCardBinding,
        private val onMatchClicked: (MatchItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MatchItem) {
            // The listener is set here, before any tap can reach the card, so the card's lateinit
            // matchListener is initialised. update then installs a click handler that reports this
            // item.
            binding.root
                .setMatchListener {
                    onMatchClicked(it)
                }

            binding.root
                .update(item)
        }

        companion object {

            fun create(parent: ViewGroup, onMatchClicked: (MatchItem) -> Unit): MatchViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemCompactMatchCardBinding.inflate(inflater, parent, false)

                return MatchViewHolder(binding, onMatchClicked)
            }
        }
    }

    class MatchLoadingViewHolder private constructor(binding: ItemCompactMatchCardLoadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {

            fun create(parent: ViewGroup): MatchLoadingViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemCompactMatchCardLoadingBinding.inflate(inflater, parent, false)

                return MatchLoadingViewHolder(binding)
            }
        }
    }

    /**
     * The id drives areItemsTheSame, so a match keeps its row across lists while its id is
     * unchanged. Every MatchLoading shares one id.
     */
    sealed class Item(val id: String, val viewType: Int) {

        data class Match(val item: MatchItem) : Item(item.id, MATCH_VIEW_TYPE)

        object MatchLoading : Item(id = "MATCH_LOADING_VIEW_TYPE", viewType = MATCH_LOADING_VIEW_TYPE)
    }

    private companion object {

        const val MATCH_VIEW_TYPE = 0

        const val MATCH_LOADING_VIEW_TYPE = 1

        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                // Match is a data class, so its hash follows the wrapped MatchItem; MatchLoading
                // is a single object and always matches itself.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * Created once in the companion, so all instances of this adapter share one diff thread.
         */
        val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }
}
