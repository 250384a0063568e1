/*
 * Groups several SingleQuestion instances into one Question, with most properties read from the
 * first question in the list. The score counts how many of the grouped questions are correct. The
 * list is parcelled as its size followed by each question in order, and CREATOR reads it back in
 * that same order, so both sides must change together.
 */
package com.cysanix.fs.predictor.domain.question

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.predictor.domain.Team
import java.util.Date

class MultiQuestion(
        private val questions: List<SingleQuestion>
) : Question {

    /**
     * Indexes straight into the list, so an index outside 0 until the question count throws
     * IndexOutOfBoundsException.
     */
    fun getQuestion(index: Int): SingleQuestion {
        return questions[index]
    }

    override val id: String get() = ""

    /**
     * This getter and every other one that reads questions[0] throws IndexOutOfBoundsException on
     * an empty list, so a MultiQuestion needs at least one question.
     */
    override val sourceId: String? get() = questions[0].sourceId

    override val options: List<QuestionOption> get() = emptyList()

    override val correctAnswer: String? get() = null

    override val active: Boolean get() = questions[0].active

    /**
     * Example: with three questions of which two report isCorrect() true, this returns 2.
     */
    fun getPoints(): Int = questions.filter { it.isCorrect() }.size

    /**
     * JvmName renames this getter because its default JVM name, getPoints, would clash with the
     * function above.
     */
    val points: Int @JvmName("pointsOf") get() = getPoints()

    override val homeSide: Team? get() = questions[0].homeSide

    override val awaySide: Team? get() = questions[0].awaySide

    override val type: Question.Type get() = questions[0].type

    /**
     * Example: sides named A and B give "A v B full time score".
     */
    override val label: String get() = String.format("%s v %s full time score", questions[0].homeSide?.name, questions[0].awaySide?.name)

    override val validToDate: Date get() = questions[0].validToDate

    override val validFromDate: Date get() = questions[0].validFromDate

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many SingleQuestion records follow.
        dest.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiQuestion> = object : Parcelable.Creator<MultiQuestion> {
            override fun createFromParcel(source: Parcel): MultiQuestion {
                // Reads the count written by writeToParcel, then reads that many questions in the
                // written order.
                var size = source.readInt()
                val list = ArrayList<SingleQuestion>(size)
                while(size != 0) {
                    list.add(SingleQuestion.CREATOR.createFromParcel(source))
                    size--
                }
                return MultiQuestion(list)
            }

            override fun newArray(size: Int): Array<MultiQuestion?> = arrayOfNulls(size)
        }
    }
}
