/*
 * Holds the identifiers that tie a question to a sport, competition and round. It is built from
 * the network model by from() and passed between Android components as a Parcelable. writeToParcel
 * and createFromParcel must keep the same field order and types, because a Parcel is read back in
 * the order it was written.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.QuestionDetailsNetworkModel

data class QuestionDetails(
        val questionId: String,
        val sport: String,
        val competitionId: String,
        val round: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionDetails> = object : Parcelable.Creator<QuestionDetails> {
            // Reads in the order writeToParcel writes: three strings, then the round as an int.
            override fun createFromParcel(source: Parcel): QuestionDetails = QuestionDetails(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
            )
            override fun newArray(size: Int): Array<QuestionDetails?> = arrayOfNulls(size)
        }

        /**
         * Copies each network field unchanged, and internal keeps this mapping inside the module.
         */
        internal fun from(networkModel: QuestionDetailsNetworkModel): QuestionDetails {
            return QuestionDetails(
                    networkModel.questionId,
                    networkModel.sport,
                    networkModel.competitionId,
                    networkModel.round
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(questionId)
        writeString(sport)
        writeString(competitionId)
        writeInt(round)
    }
}
