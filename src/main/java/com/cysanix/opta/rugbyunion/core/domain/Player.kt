/*
 * Converts a network player into a Player and requires only id and name. Other fields fall back or
 * stay nullable. stats is never null because PlayerStats.from always returns an object, even for a
 * null model.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaPlayerNetworkModel

class Player internal constructor(
    val id: Long,
    val name: String,
    val firstName: String,
    val lastName: String,
    val positionId: Int?,
    val position: String?,
    val stats: PlayerStats,
    val imageUrl: String?
) {
    companion object {
        internal fun from(model: OptaPlayerNetworkModel): Player? {
            val id = model.id
            val name = model.name

            // Missing first or last names become empty strings and are never null. Position id,
            // position and image URL pass through unchanged and may be null.
            return if (id != null && name != null) {
                Player(
                    id,
                    name,
                    model.firstName ?: "",
                    model.lastName ?: "",
                    model.positionId,
                    model.position,
                    PlayerStats.from(model.stats),
                    model.imageUrl
                )
            } else null
        }
    }
}
