/*
 * Shows one first-try-scorer prediction question and records the user's pick. onViewCreated seeds
 * selectedOption from the inherited answer and calls draw. draw picks one of three layouts
 * (choose, resolved, picked) from selectedOption and question.correctAnswer, then shows a lock
 * countdown or a closing message. A pick comes from a crest tap through the picker activity and
 * onActivityResult, or from the "no try" text. Either way onOptionSelected updates selectedOption,
 * redraws, posts the answer and moves on, or resets the pick if the post fails.
 */
package com.cysanix.fanscore2.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.question.QuestionOption
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastPrediction
import com.cysanix.tracker.core.models.Question as TrackingQuestion
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import timber.log.Timber

class FanScoreFirstTryScorerPredictorFragment : FanScorePredictorFragment() {

    /**
     * Set by the injection in onCreate; it is first read when an answer is posted, which is after
     * the view exists.
     */
    @Inject
    lateinit var predictorRepository: PredictorRepository

    companion object {
        /**
         * Request code for the scorer picker; onActivityResult acts only on results carrying this
         * code.
         */
        const val PICK_SCORER_REQUEST = 165
    }

    /**
     * Option id of the current pick, or null for no pick. It is seeded from answer, set by
     * onOptionSelected and cleared when a post fails.
     */
    private var selectedOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FanScore.fanScoreComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fanscore_first_try_scorer_predictor,
                container,
                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before draw, since draw chooses its layout from this value.
        selectedOption = answer?.answerId
        draw()
    }

    fun draw() {
        // No pick yet and no result: let the user choose a team's crest or "no try"
        if (selectedOption == null && question?.correctAnswer == null) {
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_try_scorer_selected).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_scorer_unselected).visibility = View.VISIBLE

            // The crest URL is the config pattern formatted with the side id. A null side id is
            // formatted into the string as "null".
            ICNetwork.imageLoader.load(String.format(FanScore.config.crestUrl, question?.homeSide?.id))
                    .placeholder(R.drawable.fanscore_placeholder_crest)
                    .into(requireView().findViewById<ImageView>(R.id.fanscore_first_scorer_home_crest))

            requireView().findViewById<TextView>(R.id.fanscore_first_scorer_no_score)
                    .text = getString(R.string.fanscore_first_try_scorer_no_try)

            ICNetwork.imageLoader.load(String.format(FanScore.config.crestUrl, question?.awaySide?.id))
                    .placeholder(R.drawable.fanscore_placeholder_crest)
                    .into(requireView().findViewById<ImageView>(R.id.fanscore_first_scorer_away_crest))

            // Each crest opens the picker for its own team; the chosen player comes back through
            // onActivityResult.
            requireView().findViewById<ImageView>(R.id.fanscore_first_scorer_home_crest).setOnClickListener {
                startFirstScorerPickerActivity(question?.homeSide?.id)
            }

            requireView().findViewById<ImageView>(R.id.fanscore_first_scorer_away_crest).setOnClickListener {
                startFirstScorerPickerActivity(question?.awaySide?.id)
            }

            requireView().findViewById<TextView>(R.id.fanscore_first_scorer_no_score).setOnClickListener {
                // This literal is used as the option id, so "no try" goes through the same time
                // check and post as a player picked in the picker.
                onOptionSelected("No try scorer")
            }
        } else if (question?.correctAnswer != null) {
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_try_scorer_selected).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_scorer_unselected).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.fanscore_first_try_scorer_edit).visibility = View.GONE

            question?.options?.firstOrNull {
                it.id == question?.correctAnswer
            }?.let {
                it.draw()
            }

            // The ring is green only when the stored pick equals the correct option id; a missing
            // pick also gets the incorrect ring.
            if (selectedOption == question?.correctAnswer) {
                requireView().findViewById<ImageView>(R.id.fanscore_first_try_scorer_border).setImageResource(R.drawable.fanscore_option_circle_correct)
            } else {
                requireView().findViewById<ImageView>(R.id.fanscore_first_try_scorer_border).setImageResource(R.drawable.fanscore_option_circle_incorrect)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_try_scorer_selected).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_scorer_unselected).visibility = View.GONE

            selectedOption?.let {
                question?.options?.firstOrNull {
                    it.id == selectedOption
                }?.let {
                    it.draw()
                }
            }
        }

        if (question?.validToDate != null) {
            if (question?.validToDate!!.after(Date())) {
                // Lock instant in epoch milliseconds; each tick measures the time left against it.
                val startTime = question?.validToDate!!.time

                // Shows the time left until the question locks, refreshed every second
                var ticker: Disposable? = null
                // The Long tick count is ignored; each call works from the clock. Example:
                // 90,061,000 ms left gives toDays 1, toHours 25 % 24 = 1, toMinutes 1501 % 60 = 1,
                // toSeconds 90061 % 60 = 1, so 1d 1h 1m 1s.
                val countdown = { _: Long ->
                    val currentTime = System.currentTimeMillis()
                    val difference = startTime - currentTime

                    requireView().findViewById<TextView>(R.id.fanscore_question_message)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.fanscore_primary_text_color))

                    requireView().findViewById<TextView>(R.id.fanscore_question_message)?.text = getString(
                            R.string.fanscore_predictor_expiry,
                            TimeUnit.MILLISECONDS.toDays(difference),
                            TimeUnit.MILLISECONDS.toHours(difference) % TimeUnit.DAYS.toHours(1),
                            TimeUnit.MILLISECONDS.toMinutes(difference) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(difference) % TimeUnit.MINUTES.toSeconds(1)
                    )

                    if (difference < 0) {
                        // Once the lock time passes, only this interval is removed, so an answer
                        // post still in flight keeps running.
                        ticker?.let { compositeDisposable.remove(it) }

                        requireView().findViewById<TextView>(R.id.fanscore_question_message)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.fanscore_disabled_color))
                        requireView().findViewById<TextView>(R.id.fanscore_question_message)?.text = getString(R.string.fanscore_prediction_locked)
                    }
                }

                // Fills the message at once, because the interval's first tick only comes after
                // one second.
                countdown.invoke(0)

                // Ticks are delivered on the main thread, since the countdown changes views.
                val countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(countdown, { Timber.e(it) })

                compositeDisposable.add(countdownDisposable)
                // The lambda captures this variable, so a later tick reads the assigned
                // disposable. During the direct call above it is still null, but the time left is
                // positive then.
                ticker = countdownDisposable

                requireView().findViewById<TextView>(R.id.fanscore_question_message)?.postDelayed({

                }, 1000)
            } else {
                // After the lock time the message depends only on the pick: a "none" text, or a
                // text holding the chosen option's label.
                if (selectedOption.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.fanscore_question_message)?.text = getString(R.string.fanscore_prediction_none)
                } else {
                    val selection = question?.options?.first { it.id == selectedOption }?.label
                    requireView().findViewById<TextView>(R.id.fanscore_question_message)?.text = getString(R.string.fanscore_prediction_incorrect, selection)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or any other request code leaves the pick unchanged.
        if (requestCode == PICK_SCORER_REQUEST && resultCode == Activity.RESULT_OK) {
            onOptionSelected(data?.getStringExtra("EXTRA_PLAYER_CHOSEN"))
        }
    }

    private fun onOptionSelected(optionId: String?) {
        // Picks made at or after the lock time are ignored without a redraw or a post.
        if (question?.validToDate != null && question?.validToDate!!.after(Date())) {
            selectedOption = optionId
            // Redraws with the new pick before the server confirms it; the error path undoes this.
            draw()

            // A null id, such as a picker result without the extra, redraws with no pick and posts
            // nothing.
            selectedOption?.let { chosenId ->
                question?.let { q ->
                    val disposable = predictorRepository.postAnswer(q.id, chosenId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ answer ->
                                Tracker.trackingBroadcaster.sendBroadcast(
                                        BroadcastPrediction(
                                                TrackingQuestion(q.type.toString(),
                                                        q.id,
                                                        q.validFromDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                                        q.validToDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                                        q.sourceId,
                                                        q.homeSide?.id,
                                                        q.homeSide?.name,
                                                        q.awaySide?.id,
                                                        q.awaySide?.name,
                                                        q.options.first {
                                                            it.id == selectedOption
                                                        }.label
                                                )))
                                // Keeps the server's answer, then hands control to the base class
                                // to move to the next predictor.
                                this.answer = answer
                                nextPredictor()
                            }, { error ->
                                Timber.e(error, "Error posting fanscore answer")
                                // The fragment's view can be gone by the time the post fails, so
                                // the snackbar is shown only if it still exists.
                                view?.let { root ->
                                    Snackbar.make(root, R.string.fanscore_error, Snackbar.LENGTH_LONG).show()
                                }
                                // Resets to no pick and redraws; with no correct answer yet, this
                                // brings back the crest choice.
                                selectedOption = null
                                draw()
                            })

                    // Kept in the shared composite so it is disposed with the fragment's other
                    // subscriptions; removing the countdown ticker leaves it running.
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    private fun startFirstScorerPickerActivity(teamId: String?) {
        // The picker receives the whole question and the team id to choose from.
        val intent = Intent(context, FanScoreFirstScorerPickerActivity::class.java)
        intent.putExtra("question", question)
        intent.putExtra("team", teamId)
        startActivityForResult(intent, PICK_SCORER_REQUEST)
    }

    /**
     * Fills the selected panel with this option's name and avatar. While the question is
     * unresolved, tapping the panel reopens the picker for this option's team so the pick can be
     * changed.
     */
    fun QuestionOption.draw() {
        if (question?.correctAnswer != null) {
            requireView().findViewById<ImageView>(R.id.fanscore_first_try_scorer_border).setImageResource(R.drawable.fanscore_option_circle_correct)
        } else {
            requireView().findViewById<LinearLayout>(R.id.fanscore_first_try_scorer_selected).setOnClickListener {
                startFirstScorerPickerActivity(teamId)
            }
        }

        requireView().findViewById<TextView>(R.id.fanscore_first_try_scorer_selected_name).text = this.label

        // The avatar URL is the config pattern formatted with the option id, cropped to a circle.
        ICNetwork.imageLoader.load(String.format(FanScore.config.playerImagesUrl, this.id))
                .placeholder(R.drawable.fanscore_avatar_placeholder)
                .transform(CropCircleTransformation())
                .into(requireView().findViewById<ImageView>(R.id.fanscore_first_try_scorer_selected_avatar))
    }
}
