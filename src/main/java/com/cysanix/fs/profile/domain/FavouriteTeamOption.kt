/*
 * Holds one favourite-team choice that is built from a network model by `from` and passed between
 * Android components as a Parcelable. `writeToParcel` and `CREATOR.createFromParcel` must handle
 * the ten fields in the same order, because a parcel stores values by position and not by name.
 * Booleans travel as ints. `EMPTY` gives a fixed value with id -1 and blank strings.
 */
package com.cysanix.fs.profile.domain

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.cysanix.fs.profile.data.model.FavouriteTeamNetworkModel

data class FavouriteTeamOption(
    val id: Int,
    val name: String,
    val nickName: String?,
    val optaId: String,
    val rugbyVizId: String?,
    val selected: Boolean,
    val compId: String?,
    val rugbyVizCompId: String?,
    val hidden: Boolean,
    val crestUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match the constructor argument order in `createFromParcel`; reordering
     * either side silently shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nickName)
        parcel.writeString(optaId)
        parcel.writeString(rugbyVizId)
        // Written as 1 or 0 and read back as `!= 0`, so any non-zero int decodes as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(compId)
        parcel.writeString(rugbyVizCompId)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(crestUrl)
    }

    companion object {
        @JvmField
        @SuppressLint("ParcelCreator")
        val CREATOR = object : Parcelable.Creator<FavouriteTeamOption> {
            // `name` and `optaId` are read with `!!`, so a parcel holding null in either position
            // throws here.
            override fun createFromParcel(parcel: Parcel): FavouriteTeamOption {
                return FavouriteTeamOption(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FavouriteTeamOption?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * All nullable strings are blank rather than null except `crestUrl`, which is null.
         */
        val EMPTY = FavouriteTeamOption(
            -1,
            "",
            "",
            "",
            "",
            false,
            "",
            "",
            false,
            null
        )

        internal fun from(model: FavouriteTeamNetworkModel): FavouriteTeamOption? {
            // All three checks must pass, or the result is null. For example, a model whose
            // `metadata` is null gives null, as does one with `id` set but `value` null. The
            // checks also let the compiler treat `metadata` as non-null below.
            return if (model.id != null && model.value != null && model.metadata?.optaId != null) {
                FavouriteTeamOption(
                    model.id,
                    model.value,
                    model.metadata.nickName,
                    model.metadata.optaId,
                    model.metadata.rugbyVizId,
                    model.selected,
                    model.metadata.compId,
                    model.metadata.rugbyVizCompId,
                    model.metadata.hidden,
                    model.metadata.crestUrl
                )
            } else {
                null
            }
        }
    }

}
