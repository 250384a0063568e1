/*
 * Builds player statistics from an optional network model and always returns an object. A null
 * model or any missing field yields 0, so zero cannot tell "none" apart from "not supplied".
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaPlayerStatsNetworkModel

class PlayerStats internal constructor(
    val minutesPlayed: Int,
    val tacklesMade: Int,
    val tacklesMissed: Int,
    val metresMade: Int,
    val triesScored: Int,
    val turnoversWon: Int
) {
    companion object {
        internal fun from(model: OptaPlayerStatsNetworkModel?): PlayerStats {
            // Source names differ from the targets: minutesPlayedTotal feeds minutesPlayed,
            // tackles feeds tacklesMade, missedTackles feeds tacklesMissed, and turnoverWon feeds
            // turnoversWon.
            return PlayerStats(
                model?.minutesPlayedTotal ?: 0,
                model?.tackles ?: 0,
                model?.missedTackles ?: 0,
                model?.metres ?: 0,
                model?.tries ?: 0,
                model?.turnoverWon ?: 0
            )
        }
    }
}
