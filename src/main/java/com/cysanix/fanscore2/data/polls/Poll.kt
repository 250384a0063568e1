/*
 * Holds one poll with its options and parcels it so it can pass between Android components.
 * writeToParcel writes every field in a fixed order. The option list goes as a count followed by
 * each option's own fields. The nested Creator reads the fields back in exactly that order, so any
 * field that is added or moved must change on both sides. validFrom and validTo stay strings and
 * are parsed into Dates each time they are read.
 */
package com.cysanix.fanscore2.data.polls

import android.os.Parcel
import android.os.Parcelable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Poll(

    val label: String? = null,
    val sourceId: String? = null,
    val sport: String? = null,
    val active: Boolean = false,
    val imageURL: String? = null,
    val votes: Int = 0,
    val validFrom: String? = null,
    val validTo: String? = null,
    var options: List<PollOption> = listOf(),
    val id: String,
    val type: String,
    val videoId: String? = null,
    val videoType: String? = null,
    val primaryMessage: String? = null,
    val secondaryMessage: String? = null,
    val sponsorImageURL: String? = null,
    val sponsorURL: String? = null,
    val bannerImageURL: String? = null

) : Parcelable {

    /**
     * A new formatter parses validTo on every read, so repeated reads repeat the work. The text
     * must fit a UTC timestamp with milliseconds, e.g. 2020-05-01T18:30:00.000Z. Text that does
     * not start in that shape makes parse throw ParseException.
     */
    val validToDate: Date
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // Fixing the zone to GMT makes the literal Z suffix mean UTC, not the device's zone.
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            return sdf.parse(this.validTo)
        }

    /**
     * Parses validFrom with the same pattern and zone as validToDate.
     */
    val validFromDate: Date
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            return sdf.parse(this.validFrom)
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.label)
        parcel.writeString(this.sourceId)
        parcel.writeString(this.sport)
        // The boolean is written as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (this.active) 1 else 0)
        parcel.writeString(this.imageURL)
        parcel.writeInt(this.votes)
        parcel.writeString(this.validFrom)
        parcel.writeString(this.validTo)

        // The size goes before the options so the reader knows how many option records follow. For
        // example, three options write 3 and then three option blocks.
        parcel.writeInt(this.options.size)
        for (option in this.options) {
            option.writeToParcel(parcel, 0)
        }

        parcel.writeString(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.videoId)
        parcel.writeString(this.videoType)
        parcel.writeString(this.primaryMessage)
        parcel.writeString(this.secondaryMessage)
        parcel.writeString(this.sponsorImageURL)
        parcel.writeString(this.sponsorURL)
        parcel.writeString(this.bannerImageURL)
    }

    class Creator : Parcelable.Creator<Poll> {

        override fun createFromParcel(parcel: Parcel): Poll {
            val label = parcel.readString()
            val sourceId = parcel.readString()
            val sport = parcel.readString()
            val active = parcel.readInt() != 0
            val imageURL = parcel.readString()
            val votes = parcel.readInt()
            val validFrom = parcel.readString()

            val validTo = parcel.readString()

            // Counts down from the size that writeToParcel wrote, reading one PollOption per step.
            // A count of 0 reads none.
            var optionsLength = parcel.readInt()
            val options = mutableListOf<PollOption>()
            while (optionsLength != 0) {
                options.add(PollOption.CREATOR.createFromParcel(parcel))
                optionsLength--
            }

            // These reads pick up where the options end, so they depend on the option count having
            // been correct.
            val id = parcel.readString()
            val type = parcel.readString()
            val videoId = parcel.readString()
            val videoType = parcel.readString()
            val primaryMessage = parcel.readString()
            val secondaryMessage = parcel.readString()
            val sponsorImageURL = parcel.readString()
            val sponsorURL = parcel.readString()
            val bannerImageURL = parcel.readString()

            return Poll(
                label,
                sourceId,
                sport,
                active,
                imageURL,
                votes,
                validFrom,
                validTo,
                options, id, type, videoId,
                videoType, primaryMessage,
                secondaryMessage, sponsorImageURL,
                sponsorURL,
                bannerImageURL
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(i: Int): Array<Poll?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

        /**
         * Named string values for the type field.
         */
        const val TYPE_MANUAL = "MANUAL"
        const val TYPE_MANUAL_MOTM = "MANUAL_MOTM"
        const val TYPE_MOTM = "MOTM"
        const val TYPE_HOME_TEAM_MOTM = "HOME_TEAM_MOTM"
        const val TYPE_AWAY_TEAM_MOTM = "AWAY_TEAM_MOTM"
    }

}
