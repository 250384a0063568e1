/*
 * Drives the predictor widget. It loads upcoming questions together with the user's saved answers,
 * tracks the answers the user picks, loads past results, and builds the sponsor and betting
 * banners. Every repository call runs on ioScheduler and delivers on uiScheduler, and its outcome
 * is pushed into one of the LiveData fields. The questions, answers, odds and currentPosition
 * fields hold state across calls, so getQuestions has to finish before page and score callbacks
 * can draw meaningful bet banners. Odds are only fetched inside getQuestions, after betting is
 * confirmed to be allowed.
 */
package com.cysanix.fanscore2.ui.widget

import androidx.lifecycle.MutableLiveData

import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.fanscore2.data.fanscore.FanScoreRepository
import com.cysanix.fanscore2.data.sponsor.SponsorModel
import com.cysanix.fanscore2.data.sponsor.SponsorRepository
import com.cysanix.fanscore2.ui.main.FanScoreFragment
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.betting.data.BettingRepository
import com.cysanix.fs.betting.domain.OddsOutcome
import com.cysanix.fs.betting.ui.banner.BettingBanner1X2ViewState
import com.cysanix.fs.betting.ui.banner.BettingBannerAccumulatorViewState
import com.cysanix.fs.betting.ui.banner.BettingBannerCorrectScoreViewState
import com.cysanix.fs.betting.ui.banner.BettingBannerViewState
import com.cysanix.fs.common.LocationChecker
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.fs.profile.data.ProfileRepository

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class PredictionsViewModel(
    private val fanScoreRepository: FanScoreRepository,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val sponsorRepository: SponsorRepository,
    internal val bettingRepository: BettingRepository,
    private val locationChecker: LocationChecker,
    internal val ioScheduler: Scheduler,
    internal val uiScheduler: Scheduler
) : DisposingViewModel() {
    /**
     * Holds the last page reported by onPredictorPageChanged, so the banner drawn when odds arrive
     * later matches the page on screen.
     */
    private var currentPosition: Int = 0

    val showNetworkError: MutableLiveData<Unit> = MutableLiveData()
    val showQuestions = MutableLiveData<QuestionsWithAnswers>()
    val showResults = MutableLiveData<QuestionsWithAnswers>()
    val showBetBanner = MutableLiveData<BettingBannerViewState>()
    val showSponsors = MutableLiveData<SponsorBannerState>()
    val userSignInStatus = MutableLiveData<Boolean>()

    /**
     * Null is posted both when a signed-in user's profile has a first and last name and when the
     * profile lookup fails.
     */
    val navigateTo = MutableLiveData<FanScoreFragment.FanScoreState?>()

    /**
     * Replaced wholesale on each successful getQuestions.
     */
    internal var questions: List<Question> = emptyList()
    /**
     * Holds at most one answer per question id when filled only through onAnswerSelected. It is
     * kept as is when the stored answers come back empty.
     */
    internal var answers: MutableList<Answer> = mutableListOf()
    /**
     * Keyed by question sourceId. New responses overwrite matching keys and are merged in, never
     * cleared. A null outcome list is stored as an empty list.
     */
    private var odds: MutableMap<String, List<OddsOutcome>> = mutableMapOf()

    /**
     * Holds only the sign-in subscription. Every other subscription is added to the inherited
     * disposables.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // skip(1) drops the first emitted value, so userSignInStatus is only set on later sign-in
        // changes.
        compositeDisposable += authRepository.userIsSignedIn()
            .skip(1)
            .observeOn(uiScheduler)
            .subscribe({
                userSignInStatus.value = it
            }, {
                Timber.e(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun getQuestions() {
        // zipWith emits once both lists arrive. If either source fails, the combined call fails
        // and only showNetworkError is set.
        FanScorePredictor.predictorRepository.getQuestions(upcoming = true)
            .zipWith(
                fanScoreRepository.getAnswers(),
                BiFunction<List<Question>, List<Answer>, QuestionsWithAnswers> { questions, answers ->
                    QuestionsWithAnswers(questions, answers)
                })
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ questionsAndAnswers ->
                questions = questionsAndAnswers.questions
                // An empty stored list leaves the in-memory answers alone, so answers picked
                // earlier in this ViewModel are not wiped by a reload.
                if (questionsAndAnswers.answers.isNotEmpty()) {
                    answers = questionsAndAnswers.answers.toMutableList()
                }

                showQuestions.value = QuestionsWithAnswers(questions, answers)

                // Checked only after the questions are shown. Odds are requested just for
                // questions that have a sourceId; questions without one are dropped by mapNotNull.
                bettingRepository
                    .shouldShowBetting()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doOnError { Timber.e(it) }
                    .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = { shouldShowBetting ->
                            if (shouldShowBetting) getOdds(questionsAndAnswers.questions.mapNotNull { it.sourceId })
                        }
                    )
                    .addTo(disposables)
            }, { showNetworkError.value = Unit })
            .addTo(disposables)
    }

    fun getResults() {
        FanScorePredictor.predictorRepository.getQuestions(upcoming = false)
            .zipWith(
                fanScoreRepository.getAnswers(),
                BiFunction<List<Question>, List<Answer>, QuestionsWithAnswers> { questions, answers ->
                    QuestionsWithAnswers(questions, answers)
                })
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // Results use the non-active questions and are passed through unchanged, without
                // touching the questions or answers fields.
                showResults.value = it
            }, {
                showNetworkError.value = Unit
            })
            .addTo(disposables)
    }

    /**
     * After merging, the banner is redrawn for currentPosition rather than the page that triggered
     * the load, because the user may have paged on meanwhile.
     */
    private fun getOdds(marketIds: List<String>) {
        bettingRepository
            .getOdds(marketIds)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ newOdds ->
                newOdds.forEach { (id, odds) ->
                    this.odds[id] = odds ?: emptyList()
                }
                refreshBetBannerState(currentPosition)
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    fun onFinalPrediction() {
        // Reads the current value synchronously. A null value counts as signed out, which leads to
        // PREDICTED.
        if (authRepository.userIsSignedIn().value == true) {
            profileRepository.getUser()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ profile ->
                    if (!profile.firstName.isNullOrEmpty() && !profile.lastName.isNullOrEmpty()) {
                        // Only when both names are non-empty; a blank or missing name sends the
                        // user to COMPLETE_PROFILE.
                        navigateTo.value = null
                    } else {
                        navigateTo.value = FanScoreFragment.FanScoreState.COMPLETE_PROFILE
                    }
                }, {
                    navigateTo.value = null
                })
                .addTo(disposables)
        } else {
            navigateTo.value = FanScoreFragment.FanScoreState.PREDICTED
        }
    }


    fun getSponsors() {
        sponsorRepository.getSponsors()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The footer link falls back to footerDeepLink when footerLink is null. The header
                // has no such fallback.
                showSponsors.value = SponsorBannerState(
                    getHeaderImage(it),
                    it.headerLink,
                    it.headerBackgroundColour,
                    getFooterImage(it),
                    it.footerLink ?: it.footerDeepLink,
                    it.footerBackgroundColour
                )
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * The outside-GB/IE image wins only when it exists and the user is not in the UK or Ireland. A
     * user in Ireland always gets headerImage.
     */
    private fun getHeaderImage(model: SponsorModel): String? = if (
        model.headerImageOutsideGBIE != null && !locationChecker.isInUkOrIreland()
    ) model.headerImageOutsideGBIE else model.headerImage

    private fun getFooterImage(model: SponsorModel): String? = if (
        model.footerImageOutsideGBIE != null && !locationChecker.isInUkOrIreland()
    ) model.footerImageOutsideGBIE else model.footerImage

    /* User action handling */

    fun onAnswerSelected(answer: Answer) {
        // Matching by question id means a re-selected question replaces its old answer instead of
        // adding a second one.
        val index = answers.indexOfFirst { it.questionDetails.questionId == answer.questionDetails.questionId }
        if (index != -1) {
            answers[index] = answer
        } else {
            answers.add(answer)
        }

        // Wraps the same mutable list, so observers see the current answers.
        showQuestions.value = QuestionsWithAnswers(questions, answers)
    }

    fun onPredictorPageChanged(position: Int) {
        currentPosition = position
        refreshBetBannerState(position)
    }

    /**
     * Scores come straight from the UI and take priority over stored answers when the banner is
     * drawn.
     */
    fun onScorePredictionChanged(position: Int, homeScore: Int, awayScore: Int) {
        refreshBetBannerState(position, homeScore, awayScore)
    }

    /**
     * Betting eligibility is re-checked on every refresh. When it is false nothing is posted, so
     * the previous banner stays.
     */
    private fun refreshBetBannerState(position: Int, homeScore: Int? = null, awayScore: Int? = null) {
        bettingRepository
            .shouldShowBetting()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { shouldShowBetting ->
                    if (shouldShowBetting) drawBetBanner(position, homeScore, awayScore)
                }
            )
            .addTo(disposables)
    }

    /**
     * A position past the last question is the accumulator page, and only that case returns true.
     */
    private fun drawBetBanner(position: Int, homeScore: Int?, awayScore: Int?): Boolean {
        if (position >= questions.size) {
            drawAccumulatorBanner()
            return true
        }

        val question = questions[position]
        val odds = odds[question.sourceId]

        when {
            // Explicit scores from onScorePredictionChanged win over any stored answers.
            homeScore != null && awayScore != null -> {
                drawCorrectScoreBanner(odds, homeScore, awayScore, position)
            }
            // Full-time-result questions are read as MultiQuestion, with sub-question 0 as the
            // home score and sub-question 1 as the away score. Answers "2" and "1" build the
            // outcome id "2:1". If that id is priced, the correct-score banner is shown; otherwise
            // the 1X2 banner is shown.
            question.type == Question.Type.FULL_TIME_RESULT -> {
                val homeScoreAnswer = answers.firstOrNull {
                    it.questionDetails.questionId == (question as MultiQuestion).getQuestion(0).id
                }
                val awayScoreAnswer = answers.firstOrNull {
                    it.questionDetails.questionId == (question as MultiQuestion).getQuestion(1).id
                }

                if (homeScoreAnswer == null || awayScoreAnswer == null) {
                    draw1X2Banner(odds, question)
                } else if (odds?.any {
                        it.id == "${homeScoreAnswer.answerId.toInt()}:${awayScoreAnswer.answerId.toInt()}"
                    } != true
                ) {
                    draw1X2Banner(odds, question)
                } else {
                    drawCorrectScoreBanner(
                        odds,
                        homeScoreAnswer.answerId.toInt(),
                        awayScoreAnswer.answerId.toInt(),
                        position
                    )
                    return false
                }
            }
            else -> {
                draw1X2Banner(odds, question)
            }
        }
        return false
    }


    private fun drawCorrectScoreBanner(
        odds: List<OddsOutcome>?,
        homeScore: Int,
        awayScore: Int,
        position: Int
    ) {
        // Outcome ids take the form "home:away", so scores 3 and 0 match "3:0".
        val correctOdds = odds?.firstOrNull { it.id == "$homeScore:$awayScore" }

        if (correctOdds != null) {
            showBetBanner.value = BettingBannerCorrectScoreViewState(
                correctOdds,
                homeScore.toString(),
                awayScore.toString()
            )
        } else {
            // With no matching price, the refresh runs again without scores and falls back to
            // stored answers or 1X2. The stored-answer path only calls this method when the
            // outcome exists, so the fallback stops there.
            refreshBetBannerState(position)
        }
    }

    private fun draw1X2Banner(odds: List<OddsOutcome>?, question: Question) {
        // Home and away outcomes are matched by side id and the draw by the id "DRAW". Any that
        // are missing are passed as null.
        val homeWin = odds?.firstOrNull { it.id == question.homeSide?.id }
        val draw = odds?.firstOrNull { it.id == "DRAW" }
        val awayWin = odds?.firstOrNull { it.id == question.awaySide?.id }

        showBetBanner.value = BettingBanner1X2ViewState(homeWin, draw, awayWin)
    }

    private fun drawAccumulatorBanner() {
        val betList = mutableListOf<OddsOutcome?>()

        // Builds one leg per answered question that has a priced outcome. Unanswered questions are
        // skipped.
        questions.forEach { question ->
            if (question.type == Question.Type.FULL_TIME_RESULT) {
                val homeScore = answers.firstOrNull {
                    it.questionDetails.questionId == (question as MultiQuestion).getQuestion(0).id
                }
                val awayScore = answers.firstOrNull {
                    it.questionDetails.questionId == (question as MultiQuestion).getQuestion(1).id
                }
                if (homeScore == null || awayScore == null) return@forEach

                // Joins the raw answer ids, so answers "2" and "0" look up "2:0".
                val scoreAnswerId = "${homeScore.answerId}:${awayScore.answerId}"
                val bet = odds[question.sourceId]?.firstOrNull { it.id == scoreAnswerId }
                betList.add(bet)
            } else {
                // Other question types match the single answer's id directly against outcome ids.
                val answer = answers.firstOrNull { it.questionDetails.questionId == question.id } ?: return@forEach
                val bet = odds[question.sourceId]?.firstOrNull { it.id == answer.answerId }
                betList.add(bet)
            }
        }

        val accumulatorBets = betList.filterNotNull()
        // When no legs are priced, nothing is posted and the previous banner stays.
        if (accumulatorBets.isNotEmpty()) {
            showBetBanner.value = BettingBannerAccumulatorViewState(accumulatorBets)
        }
    }
}

/**
 * Maps upcoming to the repository's active flag: upcoming questions use active = true, and results
 * use active = false.
 */
private fun com.cysanix.fs.predictor.data.PredictorRepository.getQuestions(upcoming: Boolean) = getQuestions(active = upcoming)
