/*
 * Describes a team and carries it between Android components as a Parcelable. The five constructor
 * strings are written and read back in one fixed order, while the colour is worked out again from
 * id each time an instance is built.
 */
package org.fensatro.app.ui.items

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import org.fensatro.app.R
import org.fensatro.app.utils.Team

data class TeamItem (
    val id: String,
    val optaId: String? = null,
    val name: String,
    val defaultImage: String?,
    val altImage: String?
) : Parcelable {

    /**
     * Declared in the body, so it is left out of equals, copy and the parcel; it falls back to
     * colorPrimary when the lookup yields null.
     */
    @ColorRes val colorRes: Int = Team.fromId(id)?.teamColorRes ?: R.color.colorPrimary

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(optaId)
        dest.writeString(name)
        dest.writeString(defaultImage)
        dest.writeString(altImage)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<TeamItem> {

            // Reads in write order; a missing id or name throws NullPointerException.
            override fun createFromParcel(source: Parcel) = TeamItem(
                source.readString()!!, source.readString(), source.readString()!!,
                source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<TeamItem?> = arrayOfNulls(size)
        }
    }
}
