package com.cysanix.fanscore2.data.polls

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds an id, optional label, team name, image URL, ui index and votes.
 */
class PollOption(

    val id: String,
    val label: String? = null,
    val teamName: String? = null,
    val uiIndex: Int = 0,
    val imageURL: String? = null,
    val votes: Int = 0

) : Parcelable {

    /**
     * Returns 0, since an option parcels no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes six values in a fixed order: id, label, team name, ui index, image URL and votes.
     * Poll calls this inline for each of its options.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.label)
        parcel.writeString(this.teamName)
        parcel.writeInt(this.uiIndex)
        parcel.writeString(this.imageURL)
        parcel.writeInt(this.votes)
    }

    class Creator : Parcelable.Creator<PollOption> {

        /**
         * Reads the values back in the same order that writeToParcel wrote them, so the two must
         * change together.
         */
        override fun createFromParcel(parcel: Parcel): PollOption {
            return PollOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<PollOption?> {
            return arrayOfNulls(i)
        }
    }
    companion object {

        /**
         * Static CREATOR that Parcel lookup and Poll's reader both use.
         */
        @JvmField
        val CREATOR = Creator()

    }

}
