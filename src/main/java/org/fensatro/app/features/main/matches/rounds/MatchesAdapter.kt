/*
 * Shows matches mixed with campaign blocks and loading placeholders in a RecyclerView. Callers
 * submit a list of Item values, and the differ compares them on a background thread.
 * getItemViewType reads each item's viewType, onCreateViewHolder builds the holder for that type,
 * and onBindViewHolder fills it. The two click callbacks given to the adapter are handed to every
 * match holder it creates.
 */
package org.fensatro.app.features.main.matches.rounds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.databinding.ExtendedMatchCardBinding
import org.fensatro.app.databinding.ItemMatchBinding
import org.fensatro.app.databinding.ItemMatchLoadingBinding
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.ui.binding.bind
import org.fensatro.app.ui.items.MatchItem

class MatchesAdapter(
    private val onMatchClicked: (MatchItem) -> Unit,
    private val onNotificationsClicked: (MatchItem) -> Unit
) : ListAdapter<MatchesAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {
    /**
     * The view type constants must stay distinct, because onCreateViewHolder dispatches on them
     * and each Item subclass carries one.
     */
    companion object {
        // Item types
        const val MATCH_VIEW_TYPE = 0
        const val MATCH_LOADING_VIEW_TYPE = 1
        const val PCB_VIEW_TYPE = 2

        // Diffing
        val diffCallback: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                oldItem.id == newItem.id

            // Contents count as equal when hash codes match. For the data classes Match and PCB,
            // the hash follows their wrapped values, and MatchLoading, being a single object,
            // always equals itself.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * A single-thread executor runs the diffs one after another off the main thread.
         */
        val diffConfig: AsyncDifferConfig<Item> =
            AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }

    /**
     * Each item carries the id used by areItemsTheSame and the view type that selects its holder.
     */
    sealed class Item(
        val id: String,
        val viewType: Int
    ) {
        data class Match(
            val item: MatchItem
        ) : Item(item.id, MATCH_VIEW_TYPE)

        data class PCB(
            val campaignBlock: ContentBlock
        ) : Item(campaignBlock.id.toString(), PCB_VIEW_TYPE)

        /**
         * Every loading placeholder shares this one id, so three placeholders in a list carry
         * three equal ids.
         */
        object MatchLoading : Item("MATCH_LOADING_VIEW_TYPE", MATCH_LOADING_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MATCH_VIEW_TYPE -> MatchViewHolder.newInstance(
                parent,
                onMatchClicked,
                onNotificationsClicked,
                viewType
            )
            MATCH_LOADING_VIEW_TYPE -> MatchLoadingViewHolder.newInstance(parent, viewType)
            PCB_VIEW_TYPE -> PCBViewHolder.create(parent)
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having returned this same item's viewType, so the
        // holder was built for that type. Loading placeholders have nothing to bind.
        when (val item = getItem(position)) {
            is Item.Match -> (holder as MatchViewHolder).bind(item.item)
            is Item.PCB -> (holder as PCBViewHolder).bind(item.campaignBlock)
            Item.MatchLoading -> Unit
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType

    class MatchViewHolder private constructor(
        binding: ItemMatchBinding,
        private val onMatchClicked: (MatchItem) -> Unit,
        private val onNotificationsClicked: (MatchItem) -> Unit,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A second binding is made over the same root view, and bind fills the match card through
         * it.
         */
        private val extendedMatchCardBinding = ExtendedMatchCardBinding.bind(binding.root)

        init {
            // The view type is stored on the root view under viewTypeTag, where anything holding
            // only the view can read it.
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        companion object {
            fun newInstance(
                parent: ViewGroup,
                onMatchClicked: (MatchItem) -> Unit,
                onNotificationsClicked: (MatchItem) -> Unit,
                viewType: Int
            ): MatchViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemMatchBinding.inflate(inflater, parent, false)
                return MatchViewHolder(binding, onMatchClicked, onNotificationsClicked, viewType)
            }
        }

        fun bind(item: MatchItem) {
            // Both flags are passed as true, and the adapter's two callbacks are forwarded on
            // every bind.
            extendedMatchCardBinding.bind(item, true, true, onMatchClicked, onNotificationsClicked)
        }
    }

    class MatchLoadingViewHolder private constructor(binding: ItemMatchLoadingBinding, viewType: Int) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun newInstance(parent: ViewGroup, viewType: Int): MatchLoadingViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemMatchLoadingBinding.inflate(inflater, parent, false)
                return MatchLoadingViewHolder(binding, viewType)
            }
        }

        /**
         * The loading row is tagged with its view type in the same way as the match row.
         */
        init { binding.root.setTag(R.id.viewTypeTag, viewType) }
    }
}
