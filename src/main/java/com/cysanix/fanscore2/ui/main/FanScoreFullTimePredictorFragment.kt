/*
 * Shows a full-time score predictor for one match, built from three sub-questions of a
 * MultiQuestion: home score, away score and outcome. Two number pickers hold the scores. On submit
 * the scores are mapped to option ids and the outcome is derived by comparing them. All three
 * answers are then posted together, zipped, tracked and recorded before moving to the next
 * predictor. The three selected option ids are shared state: seeded from saved answers in
 * onViewCreated, overwritten by onOptionSelected and restored from saved answers if posting fails,
 * while draw picks the result, selected or unselected screen from them and from the published
 * results.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.setTextColor
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.fs.predictor.domain.question.SingleQuestion
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastPrediction
import com.cysanix.tracker.core.models.Question as TrackerQuestion
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Requires the inherited question to be a MultiQuestion whose sub-questions come in the order home
 * score, away score, outcome; onCreate casts it with as, so any other Question type fails with a
 * ClassCastException there.
 */
class FanScoreFullTimePredictorFragment : FanScorePredictorFragment() {

    /**
     * Filled by the injection in onCreate and read only by submitPredictions; as a lateinit
     * property, reading it before injection throws.
     */
    @Inject
    lateinit var predictorRepo: PredictorRepository

    /**
     * Bounds for both pickers, so each side can be predicted from 0 to 9; onOptionSelected looks
     * up the option whose label equals the picked number, so every value in this range needs an
     * option with that label.
     */
    private val minScoreValue = 0
    private val maxScoreValue = 9

    /**
     * Sub-questions taken from the MultiQuestion in onCreate; the outcome one also supplies the
     * team sides, crests and the validToDate deadline.
     */
    private var homeScoreQuestion: SingleQuestion? = null
    private var awayScoreQuestion: SingleQuestion? = null
    private var outcomeQuestion: SingleQuestion? = null
    /**
     * Option ids currently chosen, null meaning no choice for that part;
     * userHasPreviouslySelectedOption needs all three to be non-null.
     */
    private var homeScoreSelectedOption: String? = null
    private var awayScoreSelectedOption: String? = null
    private var outcomeSelectedOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before anything reads predictorRepo.
        FanScore.fanScoreComponent.inject(this)

        // The indices fix the meaning of each sub-question: 0 is the home score, 1 the away score,
        // 2 the outcome.
        homeScoreQuestion = (question as MultiQuestion).getQuestion(0)
        awayScoreQuestion = (question as MultiQuestion).getQuestion(1)
        outcomeQuestion = (question as MultiQuestion).getQuestion(2)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_fanscore_full_time_predictor,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the selection from answers already saved on the questions, so a returning user
        // lands in the selected state instead of empty pickers.
        homeScoreSelectedOption = homeScoreQuestion?.answer?.answerId
        awayScoreSelectedOption = awayScoreQuestion?.answer?.answerId
        outcomeSelectedOption = outcomeQuestion?.answer?.answerId

        // Pickers get their 0 to 9 range before draw runs, because drawSelectedState then sets
        // their values and drawResultState narrows the range.
        loadCrestImages()
        initScorePickers()
        initButtons()

        draw()
    }

    private fun initButtons() {
        // Play now submits the current picker values; onOptionSelected ignores the press once the
        // outcome question's deadline has passed.
        requireView().findViewById<Button>(R.id.fanscore_play_now_button).setOnClickListener {
            onOptionSelected(homeScore = requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).value,
                awayScore = requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).value)
        }

        // This button is visible only in the selected state, so a saved prediction already exists
        // whenever it is pressed.
        requireView().findViewById<ImageButton>(R.id.fanscore_next_predictor_button).setOnClickListener {

            // if user has entered new prediction, save it
            if (predictionHasChanged()) {
                onOptionSelected(homeScore = requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).value,
                    awayScore = requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).value)
            }
            // otherwise no need to talk to BE - just go to next predictor
            else {
                nextPredictor()
            }
        }
    }

    private fun initScorePickers() {
        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).apply {
            minValue = minScoreValue
            maxValue = maxScoreValue
        }

        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).apply {
            minValue = minScoreValue
            maxValue = maxScoreValue
        }

        // Each change reports both current scores to the parent fragment if it implements
        // ScorePredictionChangedListener, reading the other picker fresh so the pair is current.
        // Example: home moves from 1 to 2 with away at 0, reporting (2, 0).
        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).setOnValueChangedListener { _, _, newVal ->
            (parentFragment as? ScorePredictionChangedListener)?.onScorePredictionChanged(
                homeScore = newVal,
                awayScore = requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).value
            )
        }

        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).setOnValueChangedListener { _, _, newVal ->
            (parentFragment as? ScorePredictionChangedListener)?.onScorePredictionChanged(
                homeScore = requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).value,
                awayScore = newVal
            )
        }
    }

    private fun loadCrestImages() {
        val imageLoader = ICNetwork.getImageLoader()
        // crestUrl is used as a format string with a side id as its single argument; the
        // placeholder drawable is shown until the crest image loads.
        val crestUrlFormat = FanScore.config.crestUrl

        val homeCrestUrl = String.format(crestUrlFormat,
            outcomeQuestion?.getHomeSide()?.id)
        imageLoader.load(homeCrestUrl).placeholder(R.drawable.fanscore_placeholder_crest)
            .into(requireView().findViewById<ImageView>(R.id.fanscore_full_time_home_crest))

        val awayCrestUrl = String.format(crestUrlFormat,
            outcomeQuestion?.getAwaySide()?.id)
        imageLoader.load(awayCrestUrl).placeholder(R.drawable.fanscore_placeholder_crest)
            .into(requireView().findViewById<ImageView>(R.id.fanscore_full_time_away_crest))
    }

    /**
     * Compares the picker values with the saved options' labels parsed as integers. Example: saved
     * home 2 and away 1 with pickers at 2 and 1 gives false, and moving away to 3 gives true.
     */
    private fun predictionHasChanged(): Boolean {
        // 99 and 98 can never match a picker value, so a missing saved score counts as changed
        return !(requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).value ==
                (homeScoreQuestion?.options?.first { it.id == homeScoreSelectedOption }?.label?.toInt() ?: 99) &&
                requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).value ==
                (awayScoreQuestion?.options?.first { it.id == awayScoreSelectedOption }?.label?.toInt() ?: 98))
    }

    /**
     * Order matters: a published result wins over a saved prediction, which wins over the empty
     * state, so once results exist the pickers show the real score even for users who predicted.
     */
    private fun draw() {
        when {
            resultIsAvailable() -> {
                drawResultState()
            }

            userHasPreviouslySelectedOption() -> {
                drawSelectedState()
            }

            else -> {
                drawUnselectedState()
            }
        }
    }

    /**
     * First-prediction screen: the score block is left-aligned and only Play now is offered.
     */
    private fun drawUnselectedState() {

        requireView().findViewById<ImageButton>(R.id.fanscore_next_predictor_button).visibility =
            View.GONE
        requireView().findViewById<Button>(R.id.fanscore_play_now_button).visibility =
            View.VISIBLE

        (requireView().findViewById<LinearLayout>(R.id.fanscore_full_time_score_container).layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.TRUE
        )

        // The countdown writes into the question message view and takes it over until the
        // deadline.
        showCountdownTimer()
    }

    /**
     * Shows the saved prediction in the pickers; a null lookup result falls back to 0, and a label
     * that is not a number makes toInt throw.
     */
    private fun drawSelectedState() {

        (requireView().findViewById<LinearLayout>(R.id.fanscore_full_time_score_container).layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.CENTER_IN_PARENT,
            RelativeLayout.TRUE
        )

        requireView().findViewById<Button>(R.id.fanscore_play_now_button).visibility =
            View.GONE
        requireView().findViewById<ImageButton>(R.id.fanscore_next_predictor_button).visibility =
            View.VISIBLE

        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).value =
            homeScoreQuestion?.options?.first { it.id == homeScoreSelectedOption }?.label?.toInt() ?: 0
        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).value =
            awayScoreQuestion?.options?.first { it.id == awayScoreSelectedOption }?.label?.toInt() ?: 0

        showCountdownTimer()
    }

    /**
     * Result screen: both buttons are hidden and the pickers are fixed on the real score.
     */
    private fun drawResultState() {
        (requireView().findViewById<LinearLayout>(R.id.fanscore_full_time_score_container).layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.CENTER_IN_PARENT,
            RelativeLayout.TRUE
        )

        // The outcome's correctAnswer is compared with each side id; when it matches neither, no
        // crest border is changed.
        when(outcomeQuestion?.correctAnswer) {
            outcomeQuestion?.homeSide?.id -> {
                requireView().findViewById<ImageView>(R.id.fanscore_full_time_home_crest_border).setImageResource(
                    R.drawable.fanscore_option_circle_correct
                )
            }
            outcomeQuestion?.awaySide?.id -> {
                requireView().findViewById<ImageView>(R.id.fanscore_full_time_away_crest_border).setImageResource(
                    R.drawable.fanscore_option_circle_correct
                )
            }
        }

        requireView().findViewById<Button>(R.id.fanscore_play_now_button).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.fanscore_next_predictor_button).visibility = View.GONE

        // Setting minValue and maxValue to the same correct score locks the picker on that number
        // so it cannot be scrolled. Example: a correct label of "3" gives the range 3 to 3.
        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_home).apply {
            val correctScore = homeScoreQuestion?.options?.first { it.id == homeScoreQuestion?.correctAnswer }?.label?.toInt() ?: 0
            minValue = correctScore
            maxValue = correctScore

            setTextColor(homeScoreQuestion?.isCorrect)
        }

        requireView().findViewById<NumberPicker>(R.id.fanscore_score_picker_away).apply {
            val correctScore = awayScoreQuestion?.options?.first { it.id == awayScoreQuestion?.correctAnswer }?.label?.toInt() ?: 0
            minValue = correctScore
            maxValue = correctScore

            setTextColor(awayScoreQuestion?.isCorrect)
        }

        // user didn't make prediction
        if (!userHasPreviouslySelectedOption()) {
            // Because a result takes priority in draw, this branch also covers users who never
            // made a prediction.
            requireView().findViewById<TextView>(R.id.fanscore_question_message).text =
                resources.getString(R.string.fanscore_prediction_none)
        }
        else {
            val predictedHomeScore: Int = homeScoreQuestion?.options?.first { it.id == homeScoreSelectedOption }?.label?.toInt() ?: 0
            val predictedAwayScore: Int = awayScoreQuestion?.options?.first { it.id == awayScoreSelectedOption }?.label?.toInt() ?: 0
            // Example: predicted options labelled 2 and 1 with 10 points give "You predicted 2-1 -
            // 10pts"; the points come from the parent MultiQuestion.
            requireView().findViewById<TextView>(R.id.fanscore_question_message).text = String.format(
                "You predicted %s-%s - %spts",
                predictedHomeScore,
                predictedAwayScore,
                (question as MultiQuestion).points
            )
        }
    }

    /**
     * True only when all three sub-questions have a non-empty correctAnswer; if even one result is
     * missing, the fragment stays in the prediction states.
     */
    private fun resultIsAvailable(): Boolean {
        return (
                homeScoreQuestion?.correctAnswer.isNullOrEmpty() ||
                        awayScoreQuestion?.correctAnswer.isNullOrEmpty() ||
                        outcomeQuestion?.correctAnswer.isNullOrEmpty()
                ).not()
    }

    private fun showCountdownTimer() {
        // Without a validToDate nothing is shown; when the date has already passed, the message is
        // left as it is.
        val startDate = outcomeQuestion?.validToDate ?: return
        if (startDate.after(Date())) {
            var ticker: Disposable? = null
            // Local function shared by the immediate first call and every interval tick; the tick
            // number is ignored, and the remaining time is recomputed from the clock on each call.
            fun countdown(tick: Long) {
                // Each unit is taken modulo the next larger one. Example: 90,061,000 ms left
                // formats as 1 day, 1 hour, 1 minute and 1 second.
                val millisUntilLocked = startDate.time - System.currentTimeMillis()
                requireView().findViewById<TextView>(R.id.fanscore_question_message)?.text = getString(
                    R.string.fanscore_predictor_expiry,
                    TimeUnit.MILLISECONDS.toDays(millisUntilLocked),
                    TimeUnit.MILLISECONDS.toHours(millisUntilLocked) % TimeUnit.DAYS.toHours(
                        1
                    ),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilLocked) % TimeUnit.HOURS.toMinutes(
                        1
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilLocked) % TimeUnit.MINUTES.toSeconds(
                        1
                    )
                )

                // Removing stops only this ticker, so a prediction submission that is still in
                // flight keeps running.
                if (millisUntilLocked < 0) {
                    ticker?.let { compositeDisposable.remove(it) }
                    // Once the deadline passes, the disabled colour and locked text replace the
                    // countdown written just above in the same call.
                    requireView().findViewById<TextView>(R.id.fanscore_question_message)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.fanscore_disabled_color)
                    )
                    requireView().findViewById<TextView>(R.id.fanscore_question_message)?.text =
                        getString(R.string.fanscore_prediction_locked)
                }
            }

            // Fills the message at once, since interval first emits only after one second.
            countdown(0)

            // ticker is assigned through also as soon as subscribe returns, before the first tick
            // can reach the main thread, so the first expiry check already has the disposable to
            // remove.
            compositeDisposable.addAll(
                Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { countdown (it) },
                        { error ->
                            Timber.e(error)
                        }
                    ).also { ticker = it }
            )

            requireView().findViewById<TextView>(R.id.fanscore_question_message)?.postDelayed(
                {

                }, 1000
            )
        }
    }

    /**
     * All three ids are needed, so a partial selection counts as no prediction at all.
     */
    private fun userHasPreviouslySelectedOption(): Boolean {
        return homeScoreSelectedOption != null && awayScoreSelectedOption != null &&
                outcomeSelectedOption != null
    }

    /**
     * Zip combiner that keeps the three posted answers in home, away, outcome order;
     * submitPredictions reads them by index 0 to 2.
     */
    private fun zipQuestionResponses(homePred: Answer, awayPred: Answer, outcomePred: Answer): List<Answer> {
        return listOf(homePred, awayPred, outcomePred)
    }

    private fun onOptionSelected(homeScore: Int, awayScore: Int) {
        // Does nothing once validToDate is past; a null date also stops here, because the safe
        // call yields null, which is not equal to true.
        if (outcomeQuestion?.validToDate?.after(Date()) == true) {
            // A picker number maps to the option whose label is the same digit string; first
            // throws NoSuchElementException when no label matches.
            homeScoreSelectedOption = homeScoreQuestion?.options?.first { it.label == homeScore.toString() }?.id
            awayScoreSelectedOption = awayScoreQuestion?.options?.first { it.label == awayScore.toString() }?.id

            // The outcome is derived rather than picked. Example: 2-1 selects the home side id,
            // 3-3 the literal DRAW.
            outcomeSelectedOption = when {
                homeScore > awayScore -> outcomeQuestion?.getHomeSide()?.id
                awayScore > homeScore -> outcomeQuestion?.getAwaySide()?.id
                else -> "DRAW"
            }

            // A null side id leaves the outcome null, so nothing is posted, yet the new score ids
            // stay in memory.
            if (!homeScoreSelectedOption.isNullOrEmpty() &&
                !awayScoreSelectedOption.isNullOrEmpty() &&
                !outcomeSelectedOption.isNullOrEmpty()
            ) {
                submitPredictions()
            }
        }
    }

    private fun submitPredictions() {
        // Each post is a Single subscribed on the io scheduler; it is null when its question or
        // option is null.
        val homePredictionSingle = homeScoreQuestion?.let { question ->
            homeScoreSelectedOption?.let { option ->
                predictorRepo.postAnswer(question.id, option)
                    .subscribeOn(Schedulers.io())
            }
        }

        val awayPredictionSingle = awayScoreQuestion?.let { question ->
            awayScoreSelectedOption?.let { option ->
                predictorRepo.postAnswer(question.id, option)
                    .subscribeOn(Schedulers.io())
            }
        }

        val outcomePredictionSingle = outcomeQuestion?.let { question ->
            outcomeSelectedOption?.let { option ->
                predictorRepo.postAnswer(question.id, option)
                    .subscribeOn(Schedulers.io())
            }
        }

        // zip subscribes to all three posts and emits once every post succeeds, failing on the
        // first error. On success it tracks each prediction, records each answer through
        // answerSelected and then moves to the next predictor, in that order.
        compositeDisposable.add(
            Single.zip(
                homePredictionSingle, awayPredictionSingle, outcomePredictionSingle,
                Function3(::zipQuestionResponses)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { questionResponse ->
                        trackPrediction(homeScoreQuestion as SingleQuestion, homeScoreSelectedOption)
                        trackPrediction(awayScoreQuestion as SingleQuestion, awayScoreSelectedOption)
                        trackPrediction(outcomeQuestion as SingleQuestion, outcomeSelectedOption)

                        // Indices follow zipQuestionResponses: 0 home, 1 away, 2 outcome.
                        answerSelected(questionResponse[0])
                        answerSelected(questionResponse[1])
                        answerSelected(questionResponse[2])

                        nextPredictor()
                    },
                    { error: Throwable ->
                        Timber.e(error, "Error posting fanscore answer")
                        // The view may be gone by the time the error arrives; the snackbar is
                        // skipped then.
                        view?.let {Snackbar.make(it, R.string.fanscore_error, Snackbar.LENGTH_LONG).show()}

                        // restore the saved options
                        homeScoreSelectedOption = homeScoreQuestion?.answer?.answerId
                        awayScoreSelectedOption = awayScoreQuestion?.answer?.answerId
                        outcomeSelectedOption = outcomeQuestion?.answer?.answerId

                        // Redraws from the restored ids, putting the pickers back to the saved
                        // prediction or the empty state.
                        draw()
                    }
                )
        )
    }

    /**
     * Builds a tracker question from one sub-question and the label of its chosen option, then
     * broadcasts it. Both dates use the same pattern with a literal Z, and first throws if
     * selectedOption matches no option.
     */
    private fun trackPrediction(question: SingleQuestion, selectedOption: String?) {
        val trackingBroadcaster = Tracker.getTrackingBroadcaster()
        val type = question.type.toString()
        val id = question.id
        val validFromDate = question.validFromDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val validToDate = question.validToDate.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val sourceId = question.sourceId
        val homeId = question.getHomeSide()?.id
        val homeName = question.getHomeSide()?.name
        val awayId = question.getAwaySide()?.id
        val awayName = question.getAwaySide()?.name
        val selectedAnswer = question.options.first { it.id == selectedOption}.label

        val trackerQuestion = TrackerQuestion(type, id, validFromDate, validToDate, sourceId, homeId,
            homeName, awayId, awayName, selectedAnswer)

        trackingBroadcaster.sendBroadcast(BroadcastPrediction(trackerQuestion))
    }

    companion object {
        /**
         * Places the Question in the arguments bundle under the key "question", which the
         * framework keeps when it recreates the fragment.
         */
        fun newInstance(question: Question): FanScoreFullTimePredictorFragment =
            FanScoreFullTimePredictorFragment().apply {
                arguments = Bundle().apply {
                    // It is stored under the key "question".
                    putParcelable("question", question)
                }
            }
    }

}
