/*
 * Defines the common shape of a prediction question: its options, correct answer, validity window,
 * home and away sides, label and type. Every implementation must also be Parcelable, so a question
 * can be passed inside a Parcel.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcelable
import com.cysanix.fs.predictor.domain.Team
import java.util.Date

interface Question: Parcelable {

    val id:String
    val sourceId: String?

    val options: List<QuestionOption>
    val correctAnswer: String?

    val validFromDate: Date
    val validToDate: Date
    val active: Boolean

    val homeSide: Team?
    val awaySide: Team?

    val label: String?
    val type: Type

    enum class Type {
        MATCH_WINNER,
        FIRST_SCORER,
        FULL_TIME_RESULT,
        // TOURNAMENT
        GROUP_STAGE_WINNER,
        GROUP_STAGE_RUNNER_UP,
        LAST16_WINNER_FOOTBALL,
        QUARTERS_WINNER_FOOTBALL,
        SEMIS_WINNER_FOOTBALL,
        TOURNAMENT_WINNER_FOOTBALL,
        UNKNOWN
    }
}
