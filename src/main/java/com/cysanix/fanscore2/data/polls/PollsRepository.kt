/*
 * Wraps the polls API. Poll reads send only the configured client id and return the service Single
 * as is, leaving threading to whoever subscribes. Posting an answer and listing answers first get
 * a token from the auth repository and chain the API call on it. Those chained calls subscribe on
 * the io scheduler and deliver results on the ui scheduler.
 */
package com.cysanix.fanscore2.data.polls

import com.cysanix.fanscore2.FanScore
import com.cysanix.fs.auth.data.AuthRepository

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class PollsRepository @Inject constructor(
    private val pollsService: PollsService,
    private val authRepository: AuthRepository,
    @Named("io")
    private val ioScheduler: Scheduler,
    @Named("ui")
    private val uiScheduler: Scheduler
) {
    /**
     * A null tags value is left out of the request by Retrofit, so no tag filter is sent.
     */
    fun getPolls(tags: String? = null): Single<PollsResponse> =
        pollsService.getPolls(
            clientId = FanScore.config.clientId,
            tags = tags
        )

    fun getPoll(pollId: String): Single<PollResponse> =
        pollsService.getPoll(
            pollId = pollId,
            clientId = FanScore.config.clientId
        )

    /**
     * The request is built only after a token is emitted. If getting the token fails, that error
     * passes through and no request is made.
     */
    fun postAnswer(pollId: String, answerId: String): Single<PollPostAnswerResponse> =
        authRepository.getAuthTokenOrAnonToken()
            .flatMap { token ->
                pollsService
                    .postAnswer(
                        bearerToken = token,
                        pollId = pollId,
                        body = PollAnswerBody(
                            answerId = answerId,
                            clientId = FanScore.config.clientId
                        )
                    )
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
            }

    fun getAnswers() =
        authRepository.getAuthTokenOrAnonToken()
            .flatMap { token ->
                pollsService
                    .getPollAnswers(
                        bearerToken = token,
                        clientId = FanScore.config.clientId
                    )
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
            }
}
