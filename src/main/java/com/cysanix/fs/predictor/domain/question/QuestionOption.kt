/*
 * Describes one selectable answer to a question, with a label, a display index and optional team
 * and player details. It can be built from its network model or rebuilt from a Parcel. Fields are
 * written and read in one fixed order: id, label, uiIndex, then the five nullable strings.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.QuestionOptionNetworkModel

/**
 * Every parameter has a default, so callers may pass only the fields they know.
 */
data class QuestionOption(
        val id: String = "",
        val label: String = "",
        val uiIndex: Int = 0,
        val teamId: String? = null,
        val position: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val shirtNumber: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(label)
        writeInt(uiIndex)
        writeString(teamId)
        writeString(position)
        writeString(firstName)
        writeString(lastName)
        writeString(shirtNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionOption> = object : Parcelable.Creator<QuestionOption> {
            // id and label are asserted non-null with !!, so a parcel holding null in either slot
            // throws NullPointerException, while the other five strings may come back null.
            override fun createFromParcel(source: Parcel): QuestionOption = QuestionOption(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<QuestionOption?> = arrayOfNulls(size)
        }

        /**
         * Copies every network field one to one, in constructor order.
         */
        internal fun from(networkModel: QuestionOptionNetworkModel): QuestionOption {
            return QuestionOption(
                    networkModel.id,
                    networkModel.label,
                    networkModel.uiIndex,
                    networkModel.teamId,
                    networkModel.position,
                    networkModel.firstName,
                    networkModel.lastName,
                    networkModel.shirtNumber
            )
        }
    }
}
