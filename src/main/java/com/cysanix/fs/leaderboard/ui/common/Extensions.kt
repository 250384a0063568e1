/*
 * Maps a streak count or a star count onto a drawable and sets it on an ImageView.
 */
package com.cysanix.fs.leaderboard.ui.common

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cysanix.fs.leaderboard.ui.R

fun ImageView.setStreakRibbon(streak: Int) {
    // The ranges do not overlap, so their order does not change the result. For example, 12 gives
    // pink and 0 to 4 gives no ribbon. Any value of 30 or more, or below zero, falls through to
    // yellow.
    val streakRibbonRes = when {
        streak in (20..24) -> R.drawable.fanscore_leaderboard_ui__streak_ribbon_red
        streak in (15..19) -> R.drawable.fanscore_leaderboard_ui__streak_ribbon_blue
        streak in 0..4 -> null
        streak in 25..29 -> R.drawable.fanscore_leaderboard_ui__streak_ribbon_purple
        streak in 10..14 -> R.drawable.fanscore_leaderboard_ui__streak_ribbon_pink
        streak in 5..9 -> R.drawable.fanscore_leaderboard_ui__streak_ribbon_green
        else -> R.drawable.fanscore_leaderboard_ui__streak_ribbon_yellow
    }
    if (streakRibbonRes != null) {
        setImageDrawable(
            ContextCompat.getDrawable(
                context,
                streakRibbonRes
            )
        )
    } else {
        setImageDrawable(null)
    }
}

fun ImageView.setStarRating(stars: Int) {
    // Any count outside 0 to 5 shows the zero-star image.
    val starDrawableId = when (stars) {
        0 -> R.drawable.leaderboard_stars_0
        1 -> R.drawable.leaderboard_stars_1
        2 -> R.drawable.leaderboard_stars_2
        3 -> R.drawable.leaderboard_stars_3
        4 -> R.drawable.leaderboard_stars_4
        5 -> R.drawable.leaderboard_stars_5
        else -> R.drawable.leaderboard_stars_0
    }
    setImageDrawable(
        ContextCompat.getDrawable(
            context,
            starDrawableId
        )
    )
}
