/*
 * Shows a three-option prediction question, where an option id is matched to the home side, the
 * away side or otherwise a draw, and posts the user's pick. draw() paints the option views from
 * question and selectedOption through getOptionStatus. It then fills the message line with a live
 * countdown, a locked notice or a result, depending on validToDate and correctAnswer. Tapping an
 * option calls optionSelected, which redraws at once and posts the answer through predictorRepo.
 * On success it broadcasts a tracking event and calls answerSelected and nextPredictor; on failure
 * it clears the pick and redraws. The countdown and the post both live in compositeDisposable.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.common.FanScoreOptionView
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastPrediction
import com.cysanix.tracker.core.models.Question
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class FanScore1x2PredictorFragment : FanScorePredictorFragment() {

    @Inject lateinit var predictorRepo: PredictorRepository
    /**
     * Id of the option the user picked, or null for no pick; it is seeded from answer and drives
     * both option statuses and the result message.
     */
    private var selectedOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills predictorRepo, which optionSelected needs before any answer can be posted.
        FanScore.fanScoreComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fanscore_1x2_predictor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeding before the first draw lets a previously saved answer show as SELECTED, CORRECT
        // or INCORRECT straight away.
        selectedOption = answer?.answerId
        draw()
    }

    /**
     * Can be called again at any time, since it rebuilds every option view and the message from
     * current state; optionSelected relies on this for both the optimistic pick and the rollback.
     */
    internal fun draw() {
        question?.let { question ->
            question.options?.let { options ->
                val sortedOptions = options.sortedBy { it.uiIndex }
                // Statuses are mapped in the same sorted order, so index idx in both lists refers
                // to the same option.
                val optionStatuses = sortedOptions.map { getOptionStatus(it.id) }

                // Exactly three views are filled by index, so the question needs at least three
                // options or sortedOptions[idx] throws; any options beyond the third are not
                // shown.
                listOf<FanScoreOptionView>(
                        view!!.findViewById(R.id.fanscore_option_1),
                        view!!.findViewById(R.id.fanscore_option_2),
                        view!!.findViewById(R.id.fanscore_option_3)
                ).forEachIndexed { idx, view ->
                    view.setOption(sortedOptions[idx])
                    view.setCallback { optionSelected(sortedOptions[idx].id) }
                    view.setStatus(optionStatuses[idx])
                    // A null active flag is treated as inactive.
                    view.setActive(question.active ?: false)
                }
            }
        }

        // Three cases: still open shows a countdown; closed with no correctAnswer shows locked;
        // closed with an answer shows a result message.
        question?.validToDate?.let { endDate ->
            if (endDate.after(Date())) {
                // Shows the remaining time until the question closes and locks it once expired
                var counter: Disposable? = null
                // The tick value is ignored; each call recomputes the remaining milliseconds from
                // the wall clock, so missed ticks do not drift the display.
                val counterFn = { _: Long ->
                    val secondsLeft = endDate.time - System.currentTimeMillis()

                    view!!.findViewById<TextView>(R.id.fanscore_question_message)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.fanscore_primary_text_color
                            )
                    )
                    view!!.findViewById<TextView>(R.id.fanscore_question_message)?.text =
                            getString(
                                    R.string.fanscore_predictor_expiry,
                                    TimeUnit.MILLISECONDS.toDays(secondsLeft),
                                    TimeUnit.MILLISECONDS.toHours(secondsLeft) % TimeUnit.DAYS.toHours(
                                            1
                                    ),
                                    TimeUnit.MILLISECONDS.toMinutes(secondsLeft) % TimeUnit.HOURS.toMinutes(
                                            1
                                    ),
                                    TimeUnit.MILLISECONDS.toSeconds(secondsLeft) % TimeUnit.MINUTES.toSeconds(
                                            1
                                    )
                            )

                    if (secondsLeft < 0) {
                        // Removing stops the ticker once time runs out and leaves other
                        // subscriptions in compositeDisposable, such as an answer post, running.
                        counter?.let { compositeDisposable.remove(it) }
                        setFanscoreMessageLocked()
                    }
                }
                // Running once immediately fills the message without waiting a second for the
                // first interval tick.
                counterFn(0L)

                val counterDisposable =
                    Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(counterFn, {
                                // Errors from the ticker are only logged; the message keeps its
                                // last text.
                                Timber.e(it)
                            })
                compositeDisposable.add(counterDisposable)
                // Assigned after subscribing, so only ticks after the first immediate call can
                // find and remove this subscription on expiry.
                counter = counterDisposable

                view!!.findViewById<TextView>(R.id.fanscore_question_message)
                    ?.postDelayed({
                    }, 1000)
            } else if (question?.correctAnswer.isNullOrEmpty()) {
                // Closed but not yet resolved, so the question reads as locked.
                setFanscoreMessageLocked()
            } else {
                when {
                    // Resolved, but the user never picked, so no team is named.
                    selectedOption.isNullOrEmpty() -> view!!.findViewById<TextView>(R.id.fanscore_question_message)
                        ?.text =
                        getString(R.string.fanscore_prediction_none)
                    else -> {
                        // Example: if selectedOption equals homeSide.id, the home side's name is
                        // shown; an id matching neither side reads as a draw.
                        val correctTeam = when (selectedOption) {
                            question?.homeSide?.id -> question?.homeSide?.name
                            question?.awaySide?.id -> question?.awaySide?.name
                            else -> getString(R.string.fanscore_prediction_draw)
                        }

                        view!!.findViewById<TextView>(R.id.fanscore_question_message)
                            ?.text =
                            getString(R.string.fanscore_prediction_incorrect, correctTeam)
                    }
                }
            }
        }
    }

    /**
     * Greys the message and sets the locked text; shared by the expired countdown and closed
     * unresolved questions.
     */
    internal fun setFanscoreMessageLocked() {
        view!!.findViewById<TextView>(R.id.fanscore_question_message)?.setTextColor(
                ContextCompat.getColor(
                        requireContext(), R.color.fanscore_disabled_color
                )
        )
        view!!.findViewById<TextView>(R.id.fanscore_question_message)?.text =
                getString(R.string.fanscore_prediction_locked)
    }

    /**
     * Example: with correctAnswer "a" and pick "b", option a is ANSWER, b is INCORRECT and any
     * other is BLANK; with no correctAnswer, b is SELECTED.
     */
    private fun getOptionStatus(optionId: String): FanScoreOptionView.OptionStatus {
        return when {
            // The correct option shows CORRECT only when it is also the pick; otherwise it is
            // marked as the answer the user missed.
            question?.correctAnswer == optionId -> if (selectedOption == optionId) FanScoreOptionView.OptionStatus.CORRECT else FanScoreOptionView.OptionStatus.ANSWER
            // A pick counts as INCORRECT only once a correctAnswer exists; before that it is just
            // SELECTED.
            selectedOption == optionId -> if (question?.correctAnswer != null && question?.correctAnswer != optionId) FanScoreOptionView.OptionStatus.INCORRECT else FanScoreOptionView.OptionStatus.SELECTED
            else -> FanScoreOptionView.OptionStatus.BLANK
        }
    }

    internal fun optionSelected(optionId: String) {
        // A missing question or date, or a date already past, ignores the tap, so closed questions
        // cannot be changed.
        if (question?.validToDate?.after(Date()) != true) {
            return
        }
        // The pick is stored and redrawn before the post completes, so the option shows as
        // selected while the request is in flight.
        selectedOption = optionId

        draw()

        if (selectedOption != null) {

            question?.let { question ->
                val disposable = predictorRepo.postAnswer(question.id, selectedOption!!)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ answer ->
                            Tracker.trackingBroadcaster.sendBroadcast(
                                    BroadcastPrediction(
                                            Question(
                                                    type = question.type.toString(),
                                                    id = question.id,
                                                    from = question.validFromDate.let {
                                                        // The pattern writes a literal 'Z' suffix; it
                                                        // carries no zone offset of its own.
                                                        it.toFormattedString(
                                                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                                        )
                                                    },
                                                    until = question.validToDate.let {
                                                        it.toFormattedString(
                                                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                                        )
                                                    },
                                                    sourceId = question.sourceId,
                                                    homeSideId = question.homeSide?.id,
                                                    homeSideName = question.homeSide?.name,
                                                    awaySideId = question.awaySide?.id,
                                                    awaySideName = question.awaySide?.name,
                                                    answer = question.options.first { it.id == selectedOption }.label
                                            )
                                    )
                            )
                            // The returned answer is stored before answerSelected and
                            // nextPredictor run, so they see the posted state.
                            this@FanScore1x2PredictorFragment.answer = answer
                            answerSelected(answer)
                            nextPredictor()
                        }, {
                            Timber.e(it, "Error posting fanscore answer")
                            view?.let { view ->
                                Snackbar.make(view, R.string.fanscore_error, Snackbar.LENGTH_LONG)
                                        .show()
                            }
                            // Clearing the pick and redrawing removes the optimistic highlight
                            // after a failed post.
                            selectedOption = null
                            draw()
                        })
                // Tracked with the countdown so both subscriptions share the fragment's disposal.
                compositeDisposable.add(disposable)
            }
        }
    }
}
