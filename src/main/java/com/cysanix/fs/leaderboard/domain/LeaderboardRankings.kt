/*
 * Domain pairing of one user with a leaderboard, converted from the network model and parcelled by
 * delegating to both parts. The user is written first and the leaderboard second, with no
 * separator between them, and Creator reads in that same order, so each part's reader has to
 * consume exactly what its writer produced.
 */
package com.cysanix.fs.leaderboard.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel

data class LeaderboardRankings(val user: LeaderboardUser, val leaderboard: Leaderboard) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardRankings> = Creator()

        /**
         * Returns null for a null model, so callers get a nullable LeaderboardRankings.
         */
        fun from(networkModel: LeaderboardRankingsNetworkModel?) = networkModel?.let {
            LeaderboardRankings(
                user = LeaderboardUser.from(it.user),
                leaderboard = Leaderboard.from(it.leaderboard)
            )
        }
    }

    class Creator : Parcelable.Creator<LeaderboardRankings> {
        override fun createFromParcel(parcel: Parcel): LeaderboardRankings {
            return LeaderboardRankings(
                    LeaderboardUser.CREATOR.createFromParcel(parcel) as LeaderboardUser,
                    Leaderboard.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): kotlin.Array<LeaderboardRankings?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, 0)
        leaderboard.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
