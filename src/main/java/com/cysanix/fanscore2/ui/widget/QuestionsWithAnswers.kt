/*
 * Holds a list of questions and a list of answers together.
 */
package com.cysanix.fanscore2.ui.widget

import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.Question

data class QuestionsWithAnswers(
    val questions: List<Question>,
    val answers: List<Answer>
)
