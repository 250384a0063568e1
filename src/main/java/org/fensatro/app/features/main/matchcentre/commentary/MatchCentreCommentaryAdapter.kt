/*
 * Shows match commentary in a RecyclerView, mixing plain commentary rows with campaign content
 * blocks. Lists arrive through submitList and are diffed on a background thread. Each Item carries
 * its own view type, which getItemViewType reports so onCreateViewHolder builds the matching
 * holder and onBindViewHolder can cast to it.
 */
package org.fensatro.app.features.main.matchcentre.commentary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.databinding.ItemMatchCentreCommentaryBinding
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.ui.items.CommentaryItem
import org.fensatro.app.utils.viewHolderFrom

class MatchCentreCommentaryAdapter : ListAdapter<MatchCentreCommentaryAdapter.Item, RecyclerView.ViewHolder>(
    diffConfig
) {
    companion object {
        const val COMMENTARY_VIEW_TYPE = 0
        const val PCB_VIEW_TYPE = 1

        /**
         * Rows match when their ids are equal; contents count as unchanged when the two items'
         * hashCode values agree, which for these data classes comes from the wrapped value.
         */
        private val diffCallback: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * Living in the companion, this one config and its single-thread executor are shared by
         * every adapter instance, so diffs from all of them queue on one thread.
         */
        private val diffConfig: AsyncDifferConfig<Item> = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            COMMENTARY_VIEW_TYPE -> {
                parent.viewHolderFrom(ItemMatchCentreCommentaryBinding::inflate) { binding ->
                    CommentaryViewHolder(binding)
                }
            }
            // Any view type other than the two constants fails fast, since getItemViewType only
            // ever returns an Item's own type.
            PCB_VIEW_TYPE -> PCBViewHolder.create(parent)
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.Commentary -> {
                // Only the row at the final index of the current list gets the bottom border;
                // given the mapper's order, that is the last commentary entry, because any PCB
                // block sits at index 0.
                val lastPosition = currentList.lastIndex
                (holder as CommentaryViewHolder).let {
                    val isNewestCommentary = position == lastPosition
                    it.bind(item.commentary, isNewestCommentary)
                }
            }
            is Item.PCB -> (holder as PCBViewHolder).bind(item.campaignBlock)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    sealed class Item(val id: String, val viewType: Int) {
        data class Commentary(val commentary: CommentaryItem) : Item(commentary.id, COMMENTARY_VIEW_TYPE)
        /**
         * The block id is converted to text so both item kinds share the String id used by the
         * diff callback.
         */
        data class PCB(val campaignBlock: ContentBlock) : Item(campaignBlock.id.toString(), PCB_VIEW_TYPE)
    }

    inner class CommentaryViewHolder(
        private val viewBinding: ItemMatchCentreCommentaryBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(commentary: CommentaryItem, isNewestCommentary: Boolean) {
            viewBinding.commentaryDescription.text = commentary.description
            // The time is passed as the format argument of the item_time_indicator string,
            // resolved from the view's own context.
            viewBinding.commentaryTimeIndicator.text = viewBinding.commentaryTimeIndicator.context.getString(
                R.string.item_time_indicator, commentary.time
            )
            // Both branches set visibility because holders are recycled; a row that once was last
            // would otherwise keep its border after scrolling.
            viewBinding.lastItemBottomBorder.visibility = if (isNewestCommentary) View.VISIBLE else View.GONE
        }
    }
}
