/*
 * Models a match's lifecycle as a closed set of parcelable states, each carrying the kickoff time,
 * so callers can read startDateTime without checking which state they hold.
 */
package org.fensatro.app.ui.items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

sealed class MatchStatus : Parcelable {
    abstract val startDateTime: LocalDateTime

    /**
     * The minute and the scores exist only in this state; the half-time and extra-time flags
     * default to false.
     */
    @Parcelize
    data class Live(
        override val startDateTime: LocalDateTime,
        val currentTime: Int,
        val leftScore: Int,
        val rightScore: Int,
        val isHalfTime: Boolean = false,
        val isExtraTime: Boolean = false
    ) : MatchStatus()

    @Parcelize
    data class NotStarted(
        override val startDateTime: LocalDateTime,
        val isPostponed: Boolean = false
    ) : MatchStatus()

    /**
     * Abandoned and cancelled matches still count as finished and carry a score pair.
     */
    @Parcelize
    data class Finished(
        override val startDateTime: LocalDateTime,
        val leftScore: Int,
        val rightScore: Int,
        val isAbandoned: Boolean = false,
        val isCancelled: Boolean = false
    ) : MatchStatus()
}
