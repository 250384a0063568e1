/*
 * Holds one leaderboard entry as an immutable value that can be built from its network model and
 * passed between Android components as a Parcelable. The companion's from copies every network
 * field across unchanged. The parcel round trip relies on writeToParcel and CREATOR handling the
 * seven fields in the same order.
 */
package com.cysanix.fs.leaderboard.domain

import android.os.Parcel
import android.os.Parcelable

import com.cysanix.fs.leaderboard.data.network.model.LeaderboardUserNetworkModel

data class LeaderboardUser(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val profilePicture: String?,
    val rank: Int,
    val userType: String
): Parcelable {
    /**
     * Picks the first usable name: a non-empty screenName wins, then first and last name, but only
     * when both are non-empty. With screenName null, firstName "A" and lastName empty, the result
     * is "User " followed by id.
     */
    val displayName: String
        get(): String {
            if (!screenName.isNullOrEmpty()) {
                return "$screenName"
            }

            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                return "$firstName $lastName"
            }

            return "User $id"
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(screenName)
        parcel.writeString(profilePicture)
        parcel.writeInt(rank)
        parcel.writeString(userType)
    }

    companion object {
        internal fun from(networkModel: LeaderboardUserNetworkModel): LeaderboardUser {
            return LeaderboardUser(
                    networkModel.id,
                    networkModel.firstName,
                    networkModel.lastName,
                    networkModel.screenName,
                    networkModel.profilePicture,
                    networkModel.rank,
                    networkModel.userType
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardUser> = object :
            Parcelable.Creator<LeaderboardUser> {
            override fun createFromParcel(parcel: Parcel): LeaderboardUser {
                // Reads fields in the exact order writeToParcel wrote them; id and userType are
                // non-null, so the !! asserts hold for parcels written by this class.
                return LeaderboardUser(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LeaderboardUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
