/*
 * Represents a prediction question with its validity window, optional home and away sides, answer
 * options and correct answer. `from` builds one from a network model and maps the raw type string
 * through `getType`. `writeToParcel` writes the fields in a fixed order, and `CREATOR` reads them
 * back in that same order. The user's `answer` is set after construction and is not written to the
 * parcel. `isCorrect` compares that answer against `correctAnswer`.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.data.network.model.QuestionNetworkModel
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.Team
import java.text.ParseException
import java.util.Date
import kotlinx.parcelize.parcelableCreator

class SingleQuestion(
    override val id: String,
    override val sourceId: String?,
    override val label: String,
    override val active: Boolean,
    override val validToDate: Date,
    override val validFromDate: Date,
    override val type: Question.Type,
    override val homeSide: Team?,
    override val awaySide: Team?,
    override val options: List<QuestionOption>,
    override val correctAnswer: String?
) : Question, Parcelable {

    /**
     * Not part of the parcel, so an instance rebuilt by CREATOR starts with a null answer.
     */
    var answer: Answer? = null

    /**
     * The explicit null check stops a missing answer from matching a null correctAnswer. For
     * example, answerId "a" against correctAnswer "a" gives true, but null against null gives
     * false.
     */
    val isCorrect: Boolean
        get() = answer?.answerId != null && answer?.answerId == correctAnswer

    /**
     * The JVM name avoids a clash with the Kotlin getter that the isCorrect property generates.
     */
    @JvmName("isCorrectOf")
    fun isCorrect() = isCorrect

    /**
     * Renamed because the var answer already produces a JVM setter named setAnswer with the same
     * signature.
     */
    @JvmName("answerTo")
    fun setAnswer(answer: Answer?) {
        this.answer = answer
    }

    /**
     * Renamed so it does not collide with the getter that the homeSide property generates.
     */
    @JvmName("homeSideOf")
    fun getHomeSide() = homeSide

    @JvmName("awaySideOf")
    fun getAwaySide() = awaySide

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleQuestion> {
            // Must read values in exactly the order writeToParcel writes them. The !! calls throw
            // if id, label or type come back null.
            override fun createFromParcel(source: Parcel): SingleQuestion? {
                val id = source.readString()!!
                val sourceId = source.readString()
                val label = source.readString()!!
                val active = source.readInt() != 0
                val validToDate = source.readSerializable() as Date
                val validFromDate = source.readSerializable() as Date
                val type = Question.Type.valueOf(source.readString()!!)
                // A leading int of 1 means a Team follows, and 0 means the side is absent.
                val homeSide = if (source.readInt() != 0) {
                    parcelableCreator<Team>().createFromParcel(source)
                } else {
                    null
                }
                val awaySide = if (source.readInt() != 0) {
                    parcelableCreator<Team>().createFromParcel(source)
                } else {
                    null
                }
                val options = mutableListOf<QuestionOption>()
                // The count written first tells how many QuestionOption entries to read next.
                val optionLength = source.readInt()
                for (i in 0 until optionLength) {
                    options += QuestionOption.CREATOR.createFromParcel(source)
                }
                val correctAnswer = source.readString()
                return SingleQuestion(
                    id, sourceId, label, active,
                    validToDate, validFromDate,
                    type, homeSide, awaySide,
                    options, correctAnswer
                )
            }

            override fun newArray(size: Int): Array<SingleQuestion?> = arrayOfNulls(size)
        }

        /**
         * Several raw strings share one type. For example, all three FULL_TIME_FOOTBALL_* strings
         * become FULL_TIME_RESULT. Any string not listed becomes UNKNOWN.
         */
        private fun getType(type: String): Question.Type {
            return when (type) {
                "MATCH_WINNER_FOOTBALL" -> Question.Type.MATCH_WINNER
                "FULL_TIME_FOOTBALL_HOME" -> Question.Type.FULL_TIME_RESULT
                "FULL_TIME_FOOTBALL_AWAY" -> Question.Type.FULL_TIME_RESULT
                "FULL_TIME_FOOTBALL_OUTCOME" -> Question.Type.FULL_TIME_RESULT
                "TOURNAMENT_WINNER_FOOTBALL" -> Question.Type.TOURNAMENT_WINNER_FOOTBALL
                "LAST16_WINNER_FOOTBALL" -> Question.Type.LAST16_WINNER_FOOTBALL
                "QUARTERS_WINNER_FOOTBALL" -> Question.Type.QUARTERS_WINNER_FOOTBALL
                "SEMIS_WINNER_FOOTBALL" -> Question.Type.SEMIS_WINNER_FOOTBALL
                "GROUP_WINNER_FOOTBALL" -> Question.Type.GROUP_STAGE_WINNER
                "GROUP_RUNNERUP_FOOTBALL" -> Question.Type.GROUP_STAGE_RUNNER_UP
                "MATCH_WINNER_RUGBY_UNION" -> Question.Type.MATCH_WINNER
                "MATCH_WINNER_RUGBY_LEAGUE" -> Question.Type.MATCH_WINNER
                "FIRST_TRY_SCORER_RUGBY_UNION" -> Question.Type.FIRST_SCORER
                else -> Question.Type.UNKNOWN
            }
        }

        /**
         * A missing label becomes "" and a missing active flag becomes false.
         */
        @Throws(ParseException::class)
        internal fun from(model: QuestionNetworkModel): SingleQuestion =
            SingleQuestion(
                model.id, model.sourceId,
                model.label ?: "",
                model.active ?: false,
                model.validToDate,
                model.validFromDate,
                getType(model.type),
                Team.from(model.homeSide),
                Team.from(model.awaySide),
                model.options.map { QuestionOption.from(it) },
                model.correctAnswer
            )
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to this order must be mirrored in CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sourceId)
        parcel.writeString(label)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeSerializable(validToDate)
        parcel.writeSerializable(validFromDate)
        // Stored by enum name and restored with valueOf, so the name must still exist when the
        // parcel is read.
        parcel.writeString(type.name)
        // A presence flag is written before each optional Team so the reader knows whether to
        // parse one.
        if (homeSide != null) {
            parcel.writeInt(1)
            homeSide.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (awaySide != null) {
            parcel.writeInt(1)
            awaySide.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The size is written first so the reader knows how many options to read back.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(correctAnswer)
    }

}
