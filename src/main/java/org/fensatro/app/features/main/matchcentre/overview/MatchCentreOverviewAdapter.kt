/*
 * Shows a match centre overview in a RecyclerView: headers, label/value info rows, a countdown,
 * timeline events and PCB blocks. Each Item subclass carries an id for diffing and a view type.
 * getItemViewType passes that type to onCreateViewHolder, which builds the matching holder, and
 * onBindViewHolder casts the holder back by item subclass and fills it. ListAdapter diffs new
 * lists with diffCallback on a single background thread. Timeline rows are drawn on the left for
 * the home side or on the right for the away side, both through inflateTimelineEvent.
 */
package org.fensatro.app.features.main.matchcentre.overview

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.StringResourceItem
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.opta.rugbyunion.core.domain.Event
import java.time.LocalDateTime
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.viewholders.SingleViewHolder
import org.fensatro.app.common.views.CountdownView
import org.fensatro.app.databinding.ItemMatchCenterOverviewInfoBinding
import org.fensatro.app.databinding.ItemOverviewTimelineBinding
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.ui.items.TeamEventItem
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.utils.viewHolderFrom

class MatchCentreOverviewAdapter :
    ListAdapter<MatchCentreOverviewAdapter.Item, RecyclerView.ViewHolder>(
        diffConfig
    ) {

    /**
     * id decides whether entries in the old and new lists are the same row. viewType must be one
     * of the VIEWTYPE constants, or onCreateViewHolder throws.
     */
    sealed class Item(
        val id: String,
        val viewType: Int
    ) {
        /**
         * The id is the title's resource number as text, so two headers with the same title count
         * as one row when diffing.
         */
        class Header(
            @StringRes val title: Int
        ) : Item(title.toString(), VIEWTYPE_HEADER)

        /**
         * As with Header, the id is the label's resource number, so Info rows sharing a label
         * share an id.
         */
        class Info(
            @StringRes val label: Int,
            val value: StringResourceItem
        ) : Item(label.toString(), VIEWTYPE_INFO)

        /**
         * The fixed id lets only one countdown be matched across list updates.
         */
        class Countdown(
            val startTime: LocalDateTime
        ) : Item(OVERVIEW_ITEM_COUNTDOWN_ID, VIEWTYPE_COUNTDOWN)

        /**
         * eventTeamId is compared against awayTeam.id in TimelineViewHolder.bind to pick the side
         * the event is drawn on.
         */
        class TimeLineEvent(
            val homeTeam: TeamItem,
            val awayTeam: TeamItem,
            val eventTeamId: String,
            val event: TeamEventItem
        ) : Item(event.eventId, VIEWTYPE_TIMELINE)

        /**
         * The literal 5 equals VIEWTYPE_PCB, so onCreateViewHolder routes this item to
         * PCBViewHolder.
         */
        data class PCB(val campaignBlock: ContentBlock) : Item(campaignBlock.id.toString(), 5)
    }

    companion object {
        const val OVERVIEW_ITEM_COUNTDOWN_ID = "COUNTDOWN"

        const val VIEWTYPE_INFO = 1
        const val VIEWTYPE_HEADER = 2
        const val VIEWTYPE_COUNTDOWN = 3
        const val VIEWTYPE_TIMELINE = 4
        const val VIEWTYPE_PCB = 5

        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            // Header, Info, Countdown and TimeLineEvent are plain classes with Object's
            // identity-based hashCode, so a new instance with the same id usually counts as
            // changed and is rebound. PCB is a data class, so its hash comes from campaignBlock.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * Built once in the companion, so every adapter instance shares this one background
         * diffing thread.
         */
        private val diffConfig: AsyncDifferConfig<Item> =
            AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Header and Countdown rows are built in code with a theme style attribute and given
        // match-parent width and wrap-content height. Any view type without a branch throws.
        return when (viewType) {
            VIEWTYPE_INFO -> viewHolderFrom(
                parent,
                ItemMatchCenterOverviewInfoBinding::inflate
            ) {
                InfoViewHolder(it)
            }
            VIEWTYPE_HEADER -> {
                val headerView =
                    TextView(
                        parent.context,
                        null,
                        R.attr.matchCentreHeaderStyle
                    )
                SingleViewHolder(
                    headerView,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            VIEWTYPE_COUNTDOWN -> {
                val countdownView =
                    CountdownView(
                        parent.context,
                        null,
                        R.attr.matchCentreCountdownStyle
                    )
                SingleViewHolder(
                    countdownView,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            VIEWTYPE_TIMELINE -> viewHolderFrom(
                parent,
                ItemOverviewTimelineBinding::inflate
            ) {
                TimelineViewHolder(it)
            }
            VIEWTYPE_PCB -> PCBViewHolder.create(parent)
            else -> throw UnsupportedOperationException("OverviewAdapter!")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * lastInfoPosition is recomputed from currentList on every bind. For [Header, Info, Info,
     * Header] it is 2, so only position 2 gets isLast true. With no Info rows it is -1, which
     * matches no position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Work out which item is the last info item, so only it shows the bottom border
        val lastInfoPosition = currentList.indexOfLast { it.viewType == VIEWTYPE_INFO }

        // Each cast below relies on onCreateViewHolder having built the holder class that matches
        // this item's view type.
        when (val item = getItem(position)) {
            is Item.Header -> {
                (holder.itemView as TextView).text = holder.itemView.context.getString(item.title)
            }
            is Item.Info -> (holder as InfoViewHolder).bind(
                item,
                position == lastInfoPosition
            )
            is Item.Countdown -> (holder.itemView as CountdownView).apply {
                // The countdown is restarted from startTime every time the row is bound.
                countdownToDate(item.startTime)
            }
            is Item.TimeLineEvent -> (holder as TimelineViewHolder).bind(
                item,
                item.homeTeam,
                item.awayTeam
            )
            is Item.PCB -> (holder as PCBViewHolder).bind(item.campaignBlock)
        }
    }

    /**
     * Fills one side of a timeline row and hides the other. The caller passes the opposite side's
     * group and player name as the views to hide, and this side's views as the ones to fill.
     */
    private fun inflateTimelineEvent(
        invisibleGroup: View,
        invisiblePlayerName: View,
        visibleGroup: View,
        eventName: TextView,
        playerName: TextView,
        teamColorIndicator: View,
        teamBorder: View,
        timelineEvent: Item.TimeLineEvent,
        team: TeamItem
    ) {
        // Hiding the opposite side resets a recycled row that last showed an event for the other
        // team.
        invisibleGroup.isVisible = false
        invisiblePlayerName.isVisible = false
        visibleGroup.isVisible = true
        eventName.text = timelineEvent.event.eventName.id
        // The name text is always set, but it shows only when both parts are non-blank. For
        // example, first name "A" with a blank last name stays hidden.
        val isPlayerNameAsAvailable =
            timelineEvent.event.playerFirstName.isNotBlank() && timelineEvent.event.playerLastName.isNotBlank()
        playerName.text = "${timelineEvent.event.playerFirstName}\n${timelineEvent.event.playerLastName}"
        playerName.setVisible(isPlayerNameAsAvailable)
        // Every branch sets both the indicator and the border, so a recycled row never keeps the
        // previous event's colours.
        when (timelineEvent.event.eventName) {
            // For red and yellow cards, the card colour replaces the team colour on both the
            // indicator and the border.
            Event.Type.RED_CARD -> {
                teamColorIndicator.setBackgroundColor(
                    ContextCompat.getColor(
                        teamColorIndicator.context,
                        R.color.redCardEventColor
                    )
                )
                teamBorder.run {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            teamBorder.context,
                            R.color.redCardEventColor
                        )
                    )
                }
            }
            Event.Type.YELLOW_CARD -> {
                teamColorIndicator.setBackgroundColor(
                    ContextCompat.getColor(
                        teamColorIndicator.context,
                        R.color.yellowCardEventColor
                    )
                )
                teamBorder.apply {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            teamBorder.context,
                            R.color.yellowCardEventColor
                        )
                    )
                }
            }
            else -> {
                // Other events use the team's own colour for the indicator and the default border
                // tint.
                teamColorIndicator.setBackgroundColor(
                    ContextCompat.getColor(
                        teamColorIndicator.context,
                        team.colorRes
                    )
                )
                teamBorder.apply {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            teamBorder.context,
                            R.color.defaultBorder
                        )
                    )
                }
            }
        }
    }

    /**
     * An inner class because bind calls the adapter's private inflateTimelineEvent.
     */
    inner class TimelineViewHolder(
        private val viewBinding: ItemOverviewTimelineBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            timelineEvent: Item.TimeLineEvent,
            homeTeam: TeamItem,
            awayTeam: TeamItem
        ) {
            // eventTime is formatted into the item_time_indicator string resource.
            viewBinding.timeIndicator.text =
                viewBinding.timeIndicator.context.getString(
                    R.string.item_time_indicator,
                    timelineEvent.event.eventTime
                )

            // Only an exact match with the away team id goes right. Any other id, including one
            // matching neither team, is drawn on the left in home colours.
            if (timelineEvent.eventTeamId == awayTeam.id) {
                inflateTimelineEvent(
                    viewBinding.leftGroup,
                    viewBinding.leftEventPlayerName,
                    viewBinding.rightGroup,
                    viewBinding.rightEventName,
                    viewBinding.rightEventPlayerName,
                    viewBinding.rightTeamIndicator,
                    viewBinding.rightTeamBorder,
                    timelineEvent,
                    awayTeam
                )
            } else {
                inflateTimelineEvent(
                    viewBinding.rightGroup,
                    viewBinding.rightEventPlayerName,
                    viewBinding.leftGroup,
                    viewBinding.leftEventName,
                    viewBinding.leftEventPlayerName,
                    viewBinding.leftTeamIndicator,
                    viewBinding.leftTeamBorder,
                    timelineEvent,
                    homeTeam
                )
            }
        }
    }

    class InfoViewHolder(
        private val viewBinding: ItemMatchCenterOverviewInfoBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The label comes from a string resource, and the value is resolved through
         * StringResourceItem with the root view's context.
         */
        fun bind(info: Item.Info, isLast: Boolean) {
            viewBinding.overviewItemLabel.text =
                viewBinding.root.context.getString(info.label)
            viewBinding.overviewItemText.text =
                info.value.getValue(viewBinding.root.context)

            // Set both ways so that a recycled row that was last shows or hides its bottom border
            // correctly.
            viewBinding.lastItemBottomBorder.isVisible = isLast
        }
    }
}

// The argument form the view holders are made with: the parent first.
private fun <T : androidx.viewbinding.ViewBinding, VH : RecyclerView.ViewHolder> viewHolderFrom(
    parent: ViewGroup, creator: (android.view.LayoutInflater, ViewGroup, Boolean) -> T, viewHolderCreator: (T) -> VH
): VH = parent.viewHolderFrom(creator, viewHolderCreator)
