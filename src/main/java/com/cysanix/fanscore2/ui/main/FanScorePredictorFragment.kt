/*
 * Serves as the base for single-question predictor screens. onCreate reads a Question and an
 * Answer from the arguments. The protected helpers pass navigation and answer choices up to the
 * enclosing PredictionsFragment. Subclasses add their Rx subscriptions to compositeDisposable,
 * which cleanUpSubscriptions clears.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle

import com.cysanix.fanscore2.ui.widget.PredictionsFragment
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.Question

import io.reactivex.disposables.CompositeDisposable

abstract class FanScorePredictorFragment : FanScoreChildFragment() {

    companion object {
        /**
         * These are the argument keys; onCreate reads QUESTION and ANSWER.
         */
        const val QUESTION = "question"
        const val ANSWER = "answer"
        const val TEAM = "team"
    }

    var question: Question? = null
    var answer: Answer? = null

    private var fanScorePredictors: PredictionsFragment? = null

    fun setFanScorePredictors(fanScorePredictors: PredictionsFragment?) {
        this.fanScorePredictors = fanScorePredictors
    }

    // Always resolved from the parent fragment, not from the stored field
    fun getFanScorePredictors(): PredictionsFragment? {
        // This gives null when the fragment is not nested inside a PredictionsFragment, including
        // when it is detached.
        val parentFrag = parentFragment
        if (parentFrag is PredictionsFragment) {
            return parentFrag
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing key leaves the property as it was, null by default.
            if (args.containsKey(QUESTION)) {
                question = args.getParcelable(QUESTION)
            }

            if (args.containsKey(ANSWER)) {
                answer = args.getParcelable(ANSWER)
            }
        }
    }

    /**
     * This helper and the three below do nothing when getFanScorePredictors returns null.
     */
    protected fun nextPredictor() {
        getFanScorePredictors()?.let { it.nextPredictor() }
    }

    protected fun answerSelected(answer: Answer) {
        getFanScorePredictors()?.let { it.onAnswerSelected(answer) }
    }

    protected fun firstPredictor() {
        getFanScorePredictors()?.let { it.firstPredictor() }
    }

    protected fun setPredictorTitle(title: String) {
        getFanScorePredictors()?.let { it.setPredictorTitle(title) }
    }

    protected val compositeDisposable = CompositeDisposable()

    /**
     * clear() disposes the subscriptions added so far but keeps the container usable, so later add
     * calls still work, unlike dispose().
     */
    fun cleanUpSubscriptions() {
        compositeDisposable.clear()
    }
}
