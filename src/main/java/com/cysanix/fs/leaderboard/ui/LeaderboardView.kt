/*
 * Shows a vertically scrolling list of leaderboard rows separated by dividers, each with a
 * position, name, points, a streak badge, a star image and a round avatar. Callers assign the rows
 * property, and its setter tells the inner adapter to rebind everything. The adapter reads the
 * list straight from the enclosing view. Each view holder looks up its child views on every bind
 * and draws the streak and stars through the shared ImageView extensions.
 */
package com.cysanix.fs.leaderboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.fs.leaderboard.ui.common.setStarRating
import com.cysanix.fs.leaderboard.ui.common.setStreakRibbon
import com.cysanix.network.core.ICNetwork
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class LeaderboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = LeaderboardAdapter()
        addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    /**
     * Assign a new list to refresh the display. The adapter keeps no copy and reads this property
     * for its count and its items, so every assignment redraws all rows.
     */
    var rows: List<LeaderboardRowViewState> = listOf()
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    inner class LeaderboardAdapter : RecyclerView.Adapter<LeaderboardViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_leaderboard_row, parent, false)
            return LeaderboardViewHolder(view)
        }

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
            holder.bind(rows[position])
        }
    }

    inner class LeaderboardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(row: LeaderboardRowViewState) {
            view.findViewById<TextView>(R.id.position).text = row.position
            view.findViewById<TextView>(R.id.name).text = row.displayName
            view.findViewById<TextView>(R.id.points).text = row.points

            // The streak container is handled as nullable, so a row layout without it just skips
            // the streak text and ribbon.
            drawStreak(row.streak, view.findViewById<View>(R.id.streak_container))
            drawStars(row.stars)

            // The placeholder shows until the avatar arrives, and the circle crop makes the loaded
            // image round.
            ICNetwork.imageLoader
                .load(row.avatarUrl)
                .placeholder(R.drawable.fanscore_leaderboard_ui__avatar_placeholder)
                .transform(CropCircleTransformation())
                .into(view.findViewById<ImageView>(R.id.avatar))
        }

        private fun drawStars(stars: Int) {
            view.findViewById<ImageView>(R.id.stars).setStarRating(stars)
        }

        private fun drawStreak(streak: Int, container: View?) {
            container?.findViewById<TextView>(R.id.streak)?.text = streak.toString()
            container?.findViewById<ImageView>(R.id.streak_ribbon)?.setStreakRibbon(streak)

            // Above 4 the text turns white. This matches setStreakRibbon, which draws a ribbon
            // only from 5 upward, so streaks from 0 to 4 keep the primary text colour with no
            // ribbon behind them.
            if (streak > 4) {
                container?.findViewById<TextView>(R.id.streak)?.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                container?.findViewById<TextView>(R.id.streak)?.setTextColor(ContextCompat.getColor(context, R.color.fanscore_primary_text_color))
            }
        }
    }
}
