/*
 * Fetches the signed-in user's predictor answers as a Single. When the user is signed in, it zips
 * the user profile with the current predictor config. It then asks for that user's summary for the
 * config's season and maps the summary to its answers. When signed out, it emits an empty list and
 * makes no request. Each fetch subscribes on the io scheduler and is observed on the ui scheduler.
 */
package com.cysanix.fanscore2.data.fanscore

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.profile.data.ProfileRepository

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FanScoreRepository @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val predictorRepository: PredictorRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler
) {
    fun getAnswers(): Single<List<Answer>> {
        // The sign-in value is read once, when getAnswers is called. A null value counts as signed
        // out.
        return if (authRepository.userIsSignedIn().value == true) {
            profileRepository.getUser()
                .zipWith(predictorRepository.getCurrentPredictorConfig())
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .flatMap {
                    // The user id is turned into a string for this call. The summary comes from
                    // FanScorePredictor's predictorRepository, not the injected one.
                    FanScorePredictor.predictorRepository.getUserSummary(
                        it.first.id.toString(),
                        it.second.season.id
                    )
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .map {
                            it.answers
                        }
                }
        } else {
            Single.just(listOf())
        }
    }
}
