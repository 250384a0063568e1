/*
 * Domain leaderboard copied from the network model and made Parcelable by hand. writeToParcel
 * writes size, then the user count, then each user in order, and Creator reads them back in that
 * same order, so both sides must change together.
 */
package com.cysanix.fs.leaderboard.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardNetworkModel

data class Leaderboard(val size: Int, val users: List<LeaderboardUser>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Leaderboard> = Creator()

        /**
         * Internal to the module, it maps every network user through LeaderboardUser.from and
         * keeps their order.
         */
        internal fun from(networkModel: LeaderboardNetworkModel) = Leaderboard(
                size = networkModel.size,
                users = networkModel.users.map { LeaderboardUser.from(it) }
        )
    }

    class Creator : Parcelable.Creator<Leaderboard> {
        override fun createFromParcel(parcel: Parcel): Leaderboard {
            val size = parcel.readInt()
            // User count followed by each user written in place
            val count = parcel.readInt()
            val users = ArrayList<LeaderboardUser>(count)
            repeat(count) {
                users.add(LeaderboardUser.CREATOR.createFromParcel(parcel) as LeaderboardUser)
            }
            return Leaderboard(size, users)
        }

        override fun newArray(size: Int): kotlin.Array<Leaderboard?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        // For size 50 with two users this writes 50, then 2, then the two users, and the count,
        // not size, drives the read loop.
        parcel.writeInt(users.size)
        users.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
