/*
 * Shows content blocks in a RecyclerView by wrapping each one as a PCB or Poll item, and the
 * item's sealed subclass fixes its view type. Submitted lists are diffed on a single background
 * thread: items match by id, and their contents match by hash code. Both kinds of item are
 * inflated and bound through PCBViewHolder.
 */
package org.fensatro.app.common.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors
import org.fensatro.app.features.bridge.PCBViewHolder

class ContentBlockAdapter :
    ListAdapter<ContentBlockAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * Each item takes its id from the block it wraps, and its view type is fixed by its subclass.
     * A PCB and a Poll that wrap the same block therefore share an id.
     */
    sealed class Item(val id: String, val viewType: Int) {
        data class PCB(val pcb: ContentBlock) : Item(pcb.id, PCB_VIEW_TYPE)
        data class Poll(val poll: ContentBlock) : Item(poll.id, POLL_VIEW_TYPE)
    }

    companion object {
        const val PCB_VIEW_TYPE = 0
        const val POLL_VIEW_TYPE = 1
        val diffCallback: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                // The items are data classes, so their hash codes come from the wrapped block.
                // Equal hashes count as unchanged content and skip a rebind.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type, PCB or poll, gets a PCBViewHolder, and the casts in onBindViewHolder
        // rely on this.
        return PCBViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.PCB -> (holder as PCBViewHolder).bind(item.pcb)
            is Item.Poll -> (holder as PCBViewHolder).bind(item.poll)
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType
}
