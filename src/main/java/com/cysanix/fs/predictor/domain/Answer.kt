/*
 * Parcelable domain answer that can be passed through a Parcel; from copies each field of an
 * AnswerNetworkModel one to one and converts the nested question details through
 * QuestionDetails.from.
 */
package com.cysanix.fs.predictor.domain

import android.os.Parcelable

import com.cysanix.fs.predictor.data.network.model.AnswerNetworkModel
import com.cysanix.fs.predictor.domain.question.QuestionDetails

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Answer(
    val answerId: String,
    val id: String,
    val fanId: String,
    val status: String,
    val questionDetails: QuestionDetails
) : Parcelable {
    companion object {
        /**
         * Internal, so only code in this module can build answers from network models.
         */
        internal fun from(networkModel: AnswerNetworkModel): Answer = Answer(
            answerId = networkModel.answerId,
            id = networkModel.id,
            fanId = networkModel.fanId,
            status = networkModel.status,
            questionDetails = QuestionDetails.from(networkModel.questionDetails)
        )
    }
}
