/*
 * Converts a network team model into a domain team, or returns null for a null model or one
 * lacking an id or name.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaTeamNetworkModel

data class Team(
    val id: Long,
    val name: String,
    val score: Int?,
    val players: List<Player>,
    val stats: MatchStats?,
    val imageUrl: String?,
    val imageUrls: ImageUrls?
) {
    companion object {
        internal fun from(model: OptaTeamNetworkModel?): Team? {
            model?.let {
                // The return null inside the arguments exits from itself, not just the let;
                // players that Player.from rejects are dropped and a null list gives an empty one.
                return Team(
                    id = it.id ?: return null,
                    name = it.name ?: return null,
                    score = it.score,
                    players = it.players?.mapNotNull { Player.from(it) } ?: listOf(),
                    stats = MatchStats.from(it.stats),
                    imageUrl = it.imageUrl,
                    imageUrls = ImageUrls.from(it.imageUrls)
                )
            }

            return null
        }
    }
}
