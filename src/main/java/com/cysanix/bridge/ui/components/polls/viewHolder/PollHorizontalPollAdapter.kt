/*
 * Feeds carousel poll options to item holders. Each holder is created with the selection callback
 * and bound to the option at its position, and list diffs run off the main thread.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import java.util.concurrent.Executors

/**
 * All adapters share one single-thread executor for list diffing.
 */
class PollHorizontalPollAdapter(
    private val onPollItemSelected: (optionId: String) -> Unit
) : ListAdapter<BridgePollFragmentAdapter.Item.Option,
        PollHorizontalPollItemViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollHorizontalPollItemViewHolder {
        return PollHorizontalPollItemViewHolder.create(
            parent = parent,
            onPollItemSelected = onPollItemSelected,
        )
    }

    override fun onBindViewHolder(holder: PollHorizontalPollItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Held in the companion, so it is created once with the class and reused by every adapter
         * instance; its single thread makes the diffs run one after another.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        val diffCallback =
            object : DiffUtil.ItemCallback<BridgePollFragmentAdapter.Item.Option>() {
                override fun areItemsTheSame(
                    oldItem: BridgePollFragmentAdapter.Item.Option,
                    newItem: BridgePollFragmentAdapter.Item.Option
                ): Boolean {
                    // Options with equal ids count as the same item, so a changed option is
                    // rebound in place rather than removed and inserted.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: BridgePollFragmentAdapter.Item.Option,
                    newItem: BridgePollFragmentAdapter.Item.Option
                ): Boolean {
                    // Equal hash codes count as unchanged content, and then the item is not
                    // rebound.
                    return oldItem.hashCode() == newItem.hashCode()
                }
            }
    }
}
