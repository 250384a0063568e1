/*
 * Draws a leaderboard row styled for the user. Assigning state is the only trigger, and its setter
 * fills position, name, points, avatar, streak and stars from the given LeaderboardRowViewState.
 * The row layout is inflated once at construction, so every draw looks up the same child views by
 * id and overwrites their contents and colors.
 */
package com.cysanix.fs.leaderboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cysanix.fs.leaderboard.ui.common.setStarRating
import com.cysanix.fs.leaderboard.ui.common.setStreakRibbon
import com.cysanix.network.core.ICNetwork

import jp.wasabeef.picasso.transformations.CropCircleTransformation


class LeaderboardUserRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment redraws, even with an equal value; setting null keeps whatever the row last
     * showed, since drawUserRow skips a null state.
     */
    var state: LeaderboardRowViewState? = null
        set(value) {
            field = value

            drawUserRow()
        }

    init {
        inflate(context, R.layout.layout_leaderboard_row, this)
    }

    private fun drawUserRow() {
        state?.let {
            findViewById<View>(R.id.leaderboard_row).setBackgroundResource(R.drawable.fanscore_leaderboard_ui__user_row_background)

            findViewById<TextView>(R.id.position).apply {
                text = it.position
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            findViewById<TextView>(R.id.name).apply {
                text = it.displayName
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            findViewById<TextView>(R.id.points).apply {
                text = it.points
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            // The avatar is cropped to a circle, and the placeholder drawable shows while loading
            // or when avatarUrl is null.
            ICNetwork.imageLoader.load(it.avatarUrl)
                .placeholder(R.drawable.fanscore_leaderboard_ui__avatar_placeholder)
                .transform(CropCircleTransformation())
                .into(findViewById<ImageView>(R.id.avatar))

            val streak = it.streak
            drawStreak(streak, findViewById<View>(R.id.streak_container))

            val starCount = it.stars
            drawStars(starCount)

            findViewById<TextView>(R.id.streak).setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * Sets the star image for the count through the shared setStarRating helper and puts the
     * user-row cutout drawable behind it.
     */
    private fun drawStars(count: Int) {
        findViewById<ImageView>(R.id.stars).apply {
            this.setStarRating(count)
        }

        findViewById<View>(R.id.stars_cutout).apply {
            this.setBackground(resources.getDrawable(R.drawable.fanscore_leaderboard_ui__user_row_stars_cutout))
        }

    }

    /**
     * Writes the streak number and ribbon into the given container; the safe calls make a missing
     * container or child a no-op.
     */
    private fun drawStreak(streak: Int, streakLayout: View?) {
        streakLayout?.findViewById<TextView>(R.id.streak)?.text = streak.toString()
        streakLayout?.findViewById<ImageView>(R.id.streak_ribbon)?.setStreakRibbon(streak)

        // Streaks above 4 get white text, so a streak of 5 turns white while 4 keeps the primary
        // text color.
        if (streak > 4) {
            streakLayout?.findViewById<TextView>(R.id.streak)?.setTextColor(
                ContextCompat.getColor(context, R.color.white))
        } else {
            streakLayout?.findViewById<TextView>(R.id.streak)?.setTextColor(
                ContextCompat.getColor(context, R.color.fanscore_primary_text_color))
        }
    }
}
