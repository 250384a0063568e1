/*
 * Fetches predictor data through PredictorService, maps network models to domain objects and
 * delivers results on uiScheduler. Question and user-summary calls first resolve the active season
 * and competition from the metadata endpoint, and calls needing identity first get a token from
 * AuthRepository. Every request sends the client id set by FanScorePredictor.init.
 */
package com.cysanix.fs.predictor.data

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.fs.predictor.data.network.PredictorService
import com.cysanix.fs.predictor.data.network.model.AnswerRequestBody
import com.cysanix.fs.predictor.data.network.model.FanscoreMetaDataModel
import com.cysanix.fs.predictor.data.network.model.PredictorConfig
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.FanScoreUser
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.fs.predictor.domain.question.SingleQuestion

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.PublishSubject

class PredictorRepository(
    private val authRepository: AuthRepository,
    internal val predictorService: PredictorService,
    internal val ioScheduler: Scheduler,
    internal val uiScheduler: Scheduler
) {
    /**
     * A PublishSubject keeps no replay, so an observer subscribing after an answer misses that
     * signal.
     */
    internal val userPlayedPredictorSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * The parsing map runs after observeOn, so on uiScheduler.
     */
    fun getQuestions(active: Boolean = true): Single<List<Question>> {
        return getCurrentPredictorConfig()
            .flatMap { config ->
                predictorService.getQuestions(FanScorePredictor.clientId, config.season.id, config.competition.id, active)
                    .subscribeOn(ioScheduler)
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map {
                val questions = mutableListOf<Question>()
                // multi-part questions are grouped into one MultiQuestion per three parts
                val pendingQuestions = mutableListOf<SingleQuestion>()
                // Example: MATCH_WINNER_FOOTBALL, FULL_TIME_FOOTBALL_HOME,
                // FULL_TIME_FOOTBALL_AWAY, FULL_TIME_FOOTBALL_OUTCOME yield one SingleQuestion
                // then one MultiQuestion of three. Grouping counts parts in arrival order, not
                // which type each part is.
                it.data.filter { VALID_QUESTION_TYPES.contains(it.type) }
                    .forEach { networkModel ->
                        if (MULTI_QUESTION_TYPES.contains(networkModel.type)) {
                            pendingQuestions.add(SingleQuestion.from(networkModel))
                            if (pendingQuestions.size == 3) {
                                // toList copies the parts so the clear below does not empty the
                                // list held by the MultiQuestion.
                                questions.add(MultiQuestion(pendingQuestions.toList()))
                                pendingQuestions.clear()
                            }
                        } else {
                            questions.add(SingleQuestion.from(networkModel))
                        }
                    }
                // Parts still pending after the last full group of three are not added.
                return@map questions
            }
    }

    fun getUsersSummary(userIds: List<String>, seasonId: String): Single<List<FanScoreUser>> {
        // If either the token or the config fails, the zipped Single fails and no summary request
        // is made. The ids travel as one parameter, e.g. [a, b] becomes a,b.
        return Singles.zip(
            authRepository.getAuthTokenOrAnonToken(),
            getCurrentPredictorConfig()
        ).flatMap { (token, config) ->
            predictorService.getUsersSummary(
                token,
                FanScorePredictor.clientId,
                userIds.joinToString(","),
                seasonId,
                config.competition.id
            )
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map {
                it.data.map { FanScoreUser.from(it) }
            }
    }

    /**
     * The season comes from the caller, while the competition always comes from the active config.
     */
    fun getUserSummary(userId: String, seasonId: String): Single<FanScoreUser> {
        return Singles.zip(
            authRepository.getAuthTokenOrAnonToken(),
            getCurrentPredictorConfig()
        ).flatMap { (token, config) ->
            predictorService.getUserSummary(
                token,
                FanScorePredictor.clientId,
                userId,
                seasonId,
                config.competition.id
            )
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map {
                FanScoreUser.from(it.data)
            }
    }

    fun postAnswer(questionId: String, answerId: String): Single<Answer> {
        return authRepository.getAuthTokenOrAnonToken()
            .flatMap { token ->
                predictorService.postAnswer(
                    token, FanScorePredictor.clientId,
                    questionId, AnswerRequestBody(answerId)
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doOnSuccess { userPlayedPredictorSubject.onNext(Unit) }
                    .map { Answer.from(it.data) }
            }
    }

    fun userPlayedPredictor(): Observable<Unit> {
        return userPlayedPredictorSubject
    }

    fun getMetadata(): Single<FanscoreMetaDataModel> {
        // No scheduler is set here; the callers in this class add subscribeOn(ioScheduler)
        // downstream.
        return predictorService.getMetadata(FanScorePredictor.clientId).map { it.data }
    }

    // competition ids are required to query user summaries, so the currently active one has to be found
    val currentPredictorConfig: Single<PredictorConfig> @JvmName("currentPredictorConfigSingle") get() = getCurrentPredictorConfig()

    fun getCurrentPredictorConfig(): Single<PredictorConfig> {
        return getMetadata().map {
            // last takes the latest active season in list order; with none active it throws
            // NoSuchElementException, which map turns into an error on the returned Single.
            val activeSeason = it.seasons.last { season -> season.active }
            val activeCompetition =
                activeSeason.competitions.first { comp -> comp.active }
            PredictorConfig(activeSeason, activeCompetition)
        }
    }

    companion object {
        private val VALID_QUESTION_TYPES = listOf(
            "MATCH_WINNER_FOOTBALL",
            "MATCH_WINNER_RUGBY_UNION",
            "MATCH_WINNER_RUGBY_LEAGUE",
            "FIRST_TRY_SCORER_RUGBY_UNION",
            "FULL_TIME_FOOTBALL_HOME",
            "FULL_TIME_FOOTBALL_AWAY",
            "FULL_TIME_FOOTBALL_OUTCOME"
        )
        /**
         * Each of these is also in VALID_QUESTION_TYPES, so it passes the filter before grouping.
         */
        private val MULTI_QUESTION_TYPES = listOf(
            "FULL_TIME_FOOTBALL_HOME",
            "FULL_TIME_FOOTBALL_AWAY",
            "FULL_TIME_FOOTBALL_OUTCOME"
        )
    }

}
