/*
 * Parcelable domain model of a league, so it can pass through Android bundles, built from
 * LeagueNetworkModel by from.
 */
package com.cysanix.fs.leagues.domain

import android.os.Parcelable
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leagues.data.model.LeagueNetworkModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class League(
    val id: String,
    val name: String,
    val pin: String,
    val ownerId: String?,
    val rankings: LeaderboardRankings?
): Parcelable {

    companion object {
        /**
         * Module-internal mapper that copies fields one to one. Rankings go through
         * LeaderboardRankings.from, which receives the nullable network rankings unchanged.
         */
        internal fun from(networkModel: LeagueNetworkModel): League {
            return League(
                id = networkModel.id,
                name = networkModel.name,
                pin = networkModel.pin,
                ownerId = networkModel. ownerId,
                rankings = LeaderboardRankings.from(networkModel.rankings)
            )
        }
    }

}
