/*
 * Fetches season, month and round leaderboard rankings. Each method zips the auth token with the
 * current predictor config. It then calls the matching service endpoint with the token, the client
 * id held by FanScoreLeaderboard, the season, the config's competition id and the requested range,
 * and maps the response data to LeaderboardRankings. Work is subscribed on the IO scheduler and
 * results are delivered on the UI scheduler, so FanScoreLeaderboard.init must have run first.
 */
package com.cysanix.fs.leaderboard.data

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.leaderboard.data.network.LeaderboardService
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class LeaderboardRepository(
    private val leaderboardService: LeaderboardService,
    private val predictorRepository: PredictorRepository,
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    /**
     * start and end are passed on as given, with no check here. The mapping to LeaderboardRankings
     * comes after observeOn, so it runs on the UI scheduler.
     */
    fun getSeasonLeaderboard(seasonId: String, start: Int, end: Int): Single<LeaderboardRankings> {
        // The request waits for both Singles to succeed; if either errors, the returned Single
        // errors and the service is never called.
        return Singles.zip(
                authRepository.authToken,
                predictorRepository.currentPredictorConfig
        )
                .flatMap {
                    // The zipped value is a Pair, split into the token and the config whose
                    // competition id scopes the request.
                    val (token, predictorConfig) = it
                    leaderboardService.getSeasonLeaderboard(
                            token,
                            FanScoreLeaderboard.clientId,
                            seasonId,
                            predictorConfig.competition.id,
                            start,
                            end
                    )
                }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { LeaderboardRankings.from(it.data) }
    }

    /**
     * Same flow as getSeasonLeaderboard, with monthId passed between the competition id and the
     * range.
     */
    fun getMonthLeaderboard(seasonId: String, monthId: String, start: Int, end: Int): Single<LeaderboardRankings> {
        return Singles.zip(
            authRepository.authToken,
            predictorRepository.currentPredictorConfig
        )
            .flatMap {
                val (token, predictorConfig) = it
                leaderboardService.getMonthLeaderboard(
                        token,
                        FanScoreLeaderboard.clientId,
                        seasonId,
                        predictorConfig.competition.id,
                        monthId,
                        start,
                        end
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { LeaderboardRankings.from(it.data) }
    }

    /**
     * Same flow again, passing roundId to the round endpoint.
     */
    fun getRoundLeaderboard(seasonId: String, roundId: String, start: Int, end: Int): Single<LeaderboardRankings> {
        return Singles.zip(
                authRepository.authToken,
                predictorRepository.currentPredictorConfig
        )
                .flatMap {
                    val (token, predictorConfig) = it
                    leaderboardService.getRoundLeaderboard(
                            token,
                            FanScoreLeaderboard.clientId,
                            seasonId,
                            predictorConfig.competition.id,
                            roundId,
                            start,
                            end
                    )
                }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { LeaderboardRankings.from(it.data) }
    }
}
