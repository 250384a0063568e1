/*
 * Turns poll rows into views. Each Item subclass carries a fixed view-type code, which
 * getItemViewType returns and onCreateViewHolder uses to build the matching holder.
 * onBindViewHolder then casts that holder back and binds the item to it. Rows are matched across
 * lists by the id on Item, while content changes are judged by hash codes. Only the option and
 * carousel holders receive onPollItemSelected.
 */
package com.cysanix.bridge.ui.components.polls

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.components.polls.viewHolder.PollHeroViewHolder
import com.cysanix.bridge.ui.components.polls.viewHolder.PollHorizontalPollContainerViewHolder
import com.cysanix.bridge.ui.components.polls.viewHolder.PollSponsorViewHolder
import com.cysanix.bridge.ui.components.polls.viewHolder.PollSuccessViewHolder
import com.cysanix.bridge.ui.components.polls.viewHolder.PollTitleViewHolder
import com.cysanix.bridge.ui.components.polls.viewHolder.PollVerticalPollItemViewHolder
import java.time.LocalDateTime
import java.util.concurrent.Executors

/**
 * Renders one poll screen as a flat list of typed rows. Diffs run on a shared single-thread
 * executor, so successive submitList calls are diffed one after another, off the main thread.
 */
class BridgePollFragmentAdapter(
    private val onPollItemSelected: (id: String) -> Unit,
) : ListAdapter<BridgePollFragmentAdapter.Item, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(
            diffExecutor
        ).build()
) {
    /**
     * The six codes run from 0 to 5 and must stay distinct, because onCreateViewHolder picks a
     * holder by the code alone and throws for any value not listed here.
     */
    companion object {
        const val HERO_VIEW_TYPE = 0
        const val TITLE_VIEW_TYPE = 1
        const val SUCCESS_VIEW_TYPE = 2
        const val VERTICAL_POLL_ITEM_VIEW_TYPE = 3
        const val HORIZONTAL_POLL_ITEM_VIEW_TYPE = 4
        const val SPONSOR_VIEW_TYPE = 5
        private val diffExecutor = Executors.newSingleThreadExecutor()
        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(
                oldItem: Item, newItem: Item
            ): Boolean {
                // Single rows use fixed ids such as "HERO" and "TITLE", so each of those kinds can
                // appear only once per list. Vertical options use their own option id, so two
                // options sharing an id, or an option id equal to a fixed id, would be matched as
                // the same row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Item, newItem: Item
            ): Boolean {
                // No Item subclass overrides hashCode, so this compares identity hash codes. An
                // item rebuilt for a new list, even with equal fields, almost always counts as
                // changed, and its row is rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    sealed class Item(val id: String, val viewType: Int) {
        class Hero(
            val hero: ContentBlock.HeroBlock,
            val theme: BridgePollTheme?
        ) : Item("HERO", HERO_VIEW_TYPE)

        class Title(
            val label: String?,
            val pollState: BridgePollHelper.PollState,
            val votes: Int?,
            val validFrom: LocalDateTime?,
            val validTo: LocalDateTime?,
            val resultsDate: LocalDateTime?,
            val theme: BridgePollTheme?,
        ) : Item("TITLE", TITLE_VIEW_TYPE)

        class Success(
            val contentBlock: ContentBlock?,
            val message: String?,
            val theme: BridgePollTheme?,
            val link: String?,
            val linkText: String?,
            val sponsorImageUrl: String?
        ) : Item("SUCCESS", SUCCESS_VIEW_TYPE)

        /**
         * Each vertical option is its own row keyed by optionId. votes is this option's count and
         * totalVotes is the poll's overall count, and either may be null.
         */
        class Option(
            val optionId: String,
            val imageUrl: String?,
            val label: String?,
            val selected: Boolean,
            val pollState: BridgePollHelper.PollState,
            val uiConfig: BridgePollUiConfig?,
            val votes: Int?,
            val totalVotes: Int?,
        ) : Item(optionId, VERTICAL_POLL_ITEM_VIEW_TYPE)

        /**
         * Holds all options of a horizontal layout inside one row with the fixed id "CAROUSEL".
         * The list is null when the poll had no options.
         */
        class Carousel(
            val options: List<Option>?,
        ) : Item("CAROUSEL", HORIZONTAL_POLL_ITEM_VIEW_TYPE)

        class Sponsor(
            val sponsorImageUrl: String
        ) : Item("SPONSOR", SPONSOR_VIEW_TYPE)
    }

    /**
     * Receives the codes that getItemViewType returns. Only the option and carousel holders are
     * given the selection callback.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HERO_VIEW_TYPE -> {
                PollHeroViewHolder.create(parent)
            }
            TITLE_VIEW_TYPE -> {
                PollTitleViewHolder.create(parent)
            }
            SUCCESS_VIEW_TYPE -> {
                PollSuccessViewHolder.create(parent)
            }
            VERTICAL_POLL_ITEM_VIEW_TYPE -> {
                PollVerticalPollItemViewHolder.create(parent, onPollItemSelected)
            }
            HORIZONTAL_POLL_ITEM_VIEW_TYPE -> {
                PollHorizontalPollContainerViewHolder.create(parent, onPollItemSelected)
            }
            SPONSOR_VIEW_TYPE -> {
                PollSponsorViewHolder.create(parent)
            }
            else -> throw Exception("Unknown view type")
        }
    }

    /**
     * Hero, title and success holders are hard-cast and throw if the holder does not match the
     * item. Option, carousel and sponsor holders use safe casts, which leave the row unbound on a
     * mismatch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is Item.Hero -> {
                (holder as PollHeroViewHolder).bind(item)
            }
            is Item.Title -> {
                (holder as PollTitleViewHolder).bind(item)
            }
            is Item.Success -> {
                (holder as PollSuccessViewHolder).bind(item)
            }
            is Item.Option -> {
                (holder as? PollVerticalPollItemViewHolder)?.bind(item)
            }
            is Item.Carousel -> {
                (holder as? PollHorizontalPollContainerViewHolder)?.bind(item)
            }
            is Item.Sponsor -> {
                (holder as? PollSponsorViewHolder)?.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        getItem(position).viewType
}
