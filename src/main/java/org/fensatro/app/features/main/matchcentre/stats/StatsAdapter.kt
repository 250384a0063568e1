/*
 * Adapts a list of match-centre stat rows for a RecyclerView: section headers, single two-sided
 * stats, paired stats and content blocks. Each `Item` carries its own `id` and `viewType`.
 * `getItemViewType` reports that type, `onCreateViewHolder` builds the matching holder, and
 * `onBindViewHolder` casts the holder back by the item's class. List diffs run off the main thread
 * and match rows by `id`.
 */
package org.fensatro.app.features.main.matchcentre.stats

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors
import org.fensatro.app.databinding.ItemMatchCentreStatsBlockBinding
import org.fensatro.app.databinding.ItemMatchCentreStatsDoubleBlockBinding
import org.fensatro.app.databinding.ItemMatchCentreStatsHeaderBinding
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.utils.viewHolderFrom

class StatsAdapter :
    ListAdapter<StatsAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    companion object {
        const val VIEWTYPE_HEADER = 1
        const val VIEWTYPE_STAT = 2
        const val VIEWTYPE_DOUBLE_STAT = 3
        const val VIEWTYPE_PCB = 4

        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id
            // Data classes derive `hashCode` from their constructor properties, so a change to any
            // such field normally shows up here as a content change.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * The companion creates this executor once, so every adapter instance shares one
         * background thread and its diffs run one after another.
         */
        private val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }

    /**
     * Only the four `VIEWTYPE_` constants are accepted; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEWTYPE_HEADER -> parent.viewHolderFrom(ItemMatchCentreStatsHeaderBinding::inflate, ::HeaderViewHolder)
            VIEWTYPE_STAT -> parent.viewHolderFrom(ItemMatchCentreStatsBlockBinding::inflate, ::StatViewHolder)
            VIEWTYPE_DOUBLE_STAT -> parent.viewHolderFrom(ItemMatchCentreStatsDoubleBlockBinding::inflate, ::DoubleStatViewHolder)
            VIEWTYPE_PCB -> PCBViewHolder.create(parent)
            else -> throw UnsupportedOperationException("OverviewAdapter!")
        }

    /**
     * Ties the holder type to the item, which keeps the casts in `onBindViewHolder` consistent
     * with what `onCreateViewHolder` built.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is Item.Header -> (holder as HeaderViewHolder).bind(item)
            item is Item.StatItem -> (holder as StatViewHolder).bind(item)
            item is Item.DoubleStat -> (holder as DoubleStatViewHolder).bind(item)
            item is Item.PCB -> (holder as PCBViewHolder).bind(item.campaignBlock)
        }
    }

    class HeaderViewHolder(private val viewBinding: ItemMatchCentreStatsHeaderBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(info: Item.Header) {
            viewBinding.statsTitle.setText(info.titleRes)
        }
    }

    class StatViewHolder(private val viewBinding: ItemMatchCentreStatsBlockBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(stat: Item.StatItem) {
            viewBinding.teamStat.update(stat, stat.leftColor, stat.rightColor)
        }
    }

    class DoubleStatViewHolder(private val viewBinding: ItemMatchCentreStatsDoubleBlockBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(doubleStat: Item.DoubleStat) {
            // Each half of a paired stat gets a single colour for both sides: the left stat uses
            // its `leftColor` twice.
            viewBinding.leftTeamStat.update(
                doubleStat.leftStat,
                doubleStat.leftStat.leftColor,
                doubleStat.leftStat.leftColor
            )

            // The right stat likewise uses its `rightColor` twice.
            viewBinding.rightTeamStat.update(
                doubleStat.rightStat,
                doubleStat.rightStat.rightColor,
                doubleStat.rightStat.rightColor
            )
        }
    }

    /**
     * `id` decides whether an old and a new row are the same row when diffing, and `viewType`
     * selects the holder.
     */
    sealed class Item(val id: String, val viewType: Int) {
        // Holds the item forms the mapper builds under other argument names.
        companion object {}

        /**
         * The id is the resource number as text, for example 2131 gives "2131". A `StatItem` with
         * the same title therefore has the same id.
         */
        data class Header(@StringRes val titleRes: Int) : Item(id = titleRes.toString(), viewType = VIEWTYPE_HEADER)
        data class StatItem(
            @StringRes val titleRes: Int,
            val leftValue: String,
            val rightValue: String,
            val proportion: Float,
            @ColorInt val leftColor: Int,
            @ColorInt val rightColor: Int
        ) : Item(id = titleRes.toString(), VIEWTYPE_STAT)

        /**
         * Takes the left stat's id, so it matches a single `StatItem` built from that same stat.
         */
        data class DoubleStat(
            val leftStat: StatItem,
            val rightStat: StatItem
        ) : Item(id = leftStat.id, viewType = VIEWTYPE_DOUBLE_STAT)

        /**
         * Uses the content block's own id, so block rows are matched by that id when diffing.
         */
        data class PCB(
            val campaignBlock: ContentBlock
        ) : Item(id = campaignBlock.id, viewType = VIEWTYPE_PCB)
    }
}
