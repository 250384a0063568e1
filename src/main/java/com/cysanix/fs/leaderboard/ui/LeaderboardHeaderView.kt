/*
 * Fixed header row for the leaderboard list; it only inflates its row layout into itself and has
 * no state.
 */
package com.cysanix.fs.leaderboard.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LeaderboardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_leaderboard_header_row, this)
    }
}
