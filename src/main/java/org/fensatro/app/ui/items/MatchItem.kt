/*
 * Carries one match's teams, status, venue, round, notification setting and broadcasters, and
 * makes it Parcelable by hand. writeToParcel and createFromParcel must handle the fields in
 * exactly the same order and encoding, because the parcel carries no field names. The two teams
 * are written inline through TeamItem's own methods, while the status is written with
 * writeParcelable and read back with this class's class loader.
 */
package org.fensatro.app.ui.items

import android.os.Parcel
import android.os.Parcelable

data class MatchItem(
    val id: String,
    val leftTeam: TeamItem,
    val rightTeam: TeamItem,
    val status: MatchStatus,
    val venue: String?,
    val round: Int?,
    val roundName: String,
    val notificationsEnabled: Boolean,
    val broadcasters: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        leftTeam.writeToParcel(parcel, flags)
        rightTeam.writeToParcel(parcel, flags)
        parcel.writeParcelable(status, flags)
        parcel.writeString(venue)
        // Presence flag followed by the value, matching the read side
        if (round == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(round)
        }
        parcel.writeString(roundName)
        parcel.writeInt(if (notificationsEnabled) 1 else 0)
        parcel.writeStringList(broadcasters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchItem> {
        override fun createFromParcel(parcel: Parcel): MatchItem {
            return MatchItem(
                parcel.readString()!!,
                TeamItem.CREATOR.createFromParcel(parcel),
                TeamItem.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(MatchItem::class.java.classLoader)!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<MatchItem?> {
            return arrayOfNulls(size)
        }
    }

}
