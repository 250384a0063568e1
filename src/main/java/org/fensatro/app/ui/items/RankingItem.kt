/*
 * Holds one team's row in a standings table: position, match counts, points difference and points,
 * with an optional competition.
 */
package org.fensatro.app.ui.items

import com.cysanix.opta.rugbyunion.core.Competition

data class RankingItem(
    val id: String,
    val team: TeamItem,
    val position: Int,
    val played: Int,
    val wins: Int,
    val draws: Int,
    val loses: Int,
    val pointsDiff: Int,
    val points: Int,
    val competition: Competition?
)
