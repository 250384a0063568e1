/*
 * Shows a ranking screen as one mixed list of rows in a RecyclerView: table titles, headers, plain
 * and highlighted ranking rows, a loading row, content blocks and divider lines. Each Item subtype
 * carries a diff id and a view type constant. getItemViewType reads that constant,
 * onCreateViewHolder turns it into a holder that inflates its own layout, and onBindViewHolder
 * casts the holder back by the item's subtype. Callers hand in whole lists through ListAdapter's
 * submitList, and the adapter keeps no other state.
 */
package org.fensatro.app.features.main.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.databinding.ItemRankingRowBinding
import org.fensatro.app.databinding.ItemRankingRowHeaderBinding
import org.fensatro.app.databinding.ItemRankingRowHeaderLightBinding
import org.fensatro.app.databinding.ItemRankingRowHighlightedBinding
import org.fensatro.app.databinding.ItemRankingRowLoadingBinding
import org.fensatro.app.databinding.ItemTableNameBinding
import org.fensatro.app.databinding.ItemTablesDividerLineBinding
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.ui.items.RankingItem

/**
 * Holders are chosen by view type, not by item class. So each Item subtype's viewType must match
 * the holder its bind branch expects.
 */
class RankingAdapter : ListAdapter<RankingAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * These values serve as both the Item view types and the keys in onCreateViewHolder.
     * RecyclerView recycles holders per value, so the values must stay distinct.
     */
    companion object {
        const val TABLE_NAME_VIEW_TYPE = 0
        const val HEADER_VIEW_TYPE = 1
        const val HEADER_LIGHT_VIEW_TYPE = 2
        const val RANKING_VIEW_TYPE = 3
        const val RANKING_HIGHLIGHTED_VIEW_TYPE = 4
        const val RANKING_LOADING_VIEW_TYPE = 5
        const val PCB_VIEW_TYPE = 6
        const val TABLE_DIVIDER_LINE_TYPE = 7

        private object diffCallback : DiffUtil.ItemCallback<RankingAdapter.Item>() {

            /**
             * Rows are matched by the id each Item passes to its superclass, so reordering keeps a
             * row's identity as long as its id stays the same.
             */
            override fun areItemsTheSame(oldItem: RankingAdapter.Item, newItem: RankingAdapter.Item): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Contents are compared by hash only. Data class rows hash their properties, and
             * singleton rows hash by identity, so an unchanged singleton compares equal to itself.
             */
            override fun areContentsTheSame(oldItem: RankingAdapter.Item, newItem: RankingAdapter.Item): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * The config lives in the companion object, so every instance of this adapter computes
         * diffs on the same single background thread. AsyncListDiffer then applies the results on
         * the main thread.
         */
        private val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()).build()
    }

    /**
     * An unmatched view type throws, so each new Item subtype needs its own branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TABLE_NAME_VIEW_TYPE -> TableNameViewHolder.create(parent, viewType)
            HEADER_VIEW_TYPE -> RankingHeaderViewHolder.create(parent, viewType)
            HEADER_LIGHT_VIEW_TYPE -> RankingHeaderLightViewHolder.create(parent, viewType)
            RANKING_VIEW_TYPE -> RankingViewHolder.create(parent, viewType)
            RANKING_HIGHLIGHTED_VIEW_TYPE -> RankingHighlightedViewHolder.create(parent, viewType)
            RANKING_LOADING_VIEW_TYPE -> RankingLoadingViewHolder.create(parent, viewType)
            // PCBViewHolder is created without the view type, so this adapter sets no tag on it.
            PCB_VIEW_TYPE -> PCBViewHolder.create(parent)
            TABLE_DIVIDER_LINE_TYPE -> TableDividerLineViewHolder.create(parent, viewType)
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType having chosen the holder from this same item's viewType.
     * If the two disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.TableName -> (holder as TableNameViewHolder).bind(item.name)
            is Item.Ranking -> (holder as RankingViewHolder).bind(item.item)
            is Item.RankingHighlighted -> (holder as RankingHighlightedViewHolder).bind(item.item)
            is Item.PCB -> (holder as PCBViewHolder).bind(item.campaignBlock)
            // Static rows have nothing to bind
            Item.Header, Item.HeaderLight, Item.RankingLoading, Item.TableDividerLine -> Unit
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * The id is the key the diff matches rows by. Singletons use fixed strings, titles use the
     * table name, ranking rows use the RankingItem id and PCB rows use the block id as text. Two
     * TableName rows with the same name therefore count as one row.
     */
    sealed class Item(val id: String, val viewType: Int) {
        object Header : Item(id = "HEADER_VIEW_TYPE", viewType = HEADER_VIEW_TYPE)
        object HeaderLight : Item(id = "HEADER_LIGHT_VIEW_TYPE", viewType = HEADER_LIGHT_VIEW_TYPE)
        data class TableName(val name: String) : Item(name, TABLE_NAME_VIEW_TYPE)
        data class Ranking(val item: RankingItem) : Item(item.id, RANKING_VIEW_TYPE)
        data class RankingHighlighted(val item: RankingItem) : Item(item.id, RANKING_HIGHLIGHTED_VIEW_TYPE)
        object RankingLoading : Item(id = "RANKING_LOADING_VIEW_TYPE", viewType = RANKING_LOADING_VIEW_TYPE)
        data class PCB(val campaignBlock: ContentBlock) : Item(campaignBlock.id.toString(), PCB_VIEW_TYPE)
        object TableDividerLine : Item(id = "TABLE_DIVIDER_LINE_TYPE", viewType = TABLE_DIVIDER_LINE_TYPE)
    }

    class RankingViewHolder private constructor(
        private val binding: ItemRankingRowBinding,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The tag stores the row kind on the view, so it can be read from the view alone under
            // R.id.viewTypeTag.
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        fun bind(rankingItem: RankingItem) {
            // The root view takes the RankingItem through its own update method, and the holder
            // keeps no copy.
            binding.root.update(rankingItem)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): RankingViewHolder {
                // Inflating with attachToRoot false lets RecyclerView attach the view itself while
                // the parent's layout params still apply.
                val binding = ItemRankingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RankingViewHolder(binding, viewType)
            }
        }
    }

    class RankingHighlightedViewHolder private constructor(
        private val binding: ItemRankingRowHighlightedBinding,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        fun bind(rankingItem: RankingItem) {
            // This binds the same way as RankingViewHolder, only into the highlighted layout.
            binding.root.update(rankingItem)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): RankingHighlightedViewHolder {
                val binding = ItemRankingRowHighlightedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RankingHighlightedViewHolder(binding, viewType)
            }
        }
    }

    class RankingHeaderViewHolder private constructor(binding: ItemRankingRowHeaderBinding, viewType: Int) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setTag(R.id.viewTypeTag, viewType)
            // The header is filled once here, with null, because onBindViewHolder does nothing for
            // header rows. Whatever update shows for null stays for the holder's whole life.
            binding.root.update(null)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): RankingHeaderViewHolder {
                val binding = ItemRankingRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RankingHeaderViewHolder(binding, viewType)
            }
        }
    }

    class RankingHeaderLightViewHolder private constructor(binding: ItemRankingRowHeaderLightBinding, viewType: Int) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setTag(R.id.viewTypeTag, viewType)
            // As with the regular header, update runs once with null at creation and is never
            // repeated on rebind.
            binding.root.update(null)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): RankingHeaderLightViewHolder {
                val binding = ItemRankingRowHeaderLightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RankingHeaderLightViewHolder(binding, viewType)
            }
        }
    }

    class RankingLoadingViewHolder private constructor(binding: ItemRankingRowLoadingBinding, viewType: Int) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The loading row has no content, so only the tag is set.
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): RankingLoadingViewHolder {
                val binding = ItemRankingRowLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RankingLoadingViewHolder(binding, viewType)
            }
        }
    }

    class TableNameViewHolder private constructor(
        private val binding: ItemTableNameBinding,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        fun bind(name: String) {
            // The root view of this layout is the text view itself, so the name is set on it
            // directly.
            binding.root.setText(name)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): TableNameViewHolder {
                val binding = ItemTableNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TableNameViewHolder(binding, viewType)
            }
        }
    }

    class TableDividerLineViewHolder private constructor(
        binding: ItemTablesDividerLineBinding,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The divider has no content, so it gets only the view type tag like the other static
            // rows.
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        companion object {
            fun create(parent: ViewGroup, viewType: Int): TableDividerLineViewHolder {
                val binding = ItemTablesDividerLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TableDividerLineViewHolder(binding, viewType)
            }
        }
    }
}
