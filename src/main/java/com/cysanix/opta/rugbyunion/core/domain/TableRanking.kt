/*
 * Converts a network ranking entry into a domain ranking row, or returns null when the entry
 * cannot identify the team and its place.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaRankingNetworkModel

data class TableRanking(
    val teamId: Int,
    val name: String,
    val position: Int,
    val played: Int,
    val won: Int,
    val drawn: Int,
    val lost: Int,
    val points: Int,
    val imageUrl: String,
    val imageUrls: ImageUrls?,
    val pointsDiff: Int
) {
    companion object {
        internal fun from(model: OptaRankingNetworkModel?): TableRanking? {
            model?.let {
                // Team id, name and position are required, and any missing one makes the whole
                // entry null, so Table.from drops it; missing counts and pointsDiff become 0 and a
                // missing imageUrl becomes an empty string.
                val teamId = it.teamId ?: return null
                val name = it.name ?: return null
                val position = it.position ?: return null
                return TableRanking(
                    teamId,
                    name,
                    position,
                    it.played ?: 0,
                    it.won ?: 0,
                    it.drawn ?: 0,
                    it.lost ?: 0,
                    it.points ?: 0,
                    it.imageUrl ?: "",
                    ImageUrls.from(it.imageUrls),
                    it.pointsDiff ?: 0
                )
            } ?: return null
        }
    }
}
