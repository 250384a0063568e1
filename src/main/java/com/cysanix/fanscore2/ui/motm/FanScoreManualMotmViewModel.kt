/*
 * Loads man-of-the-match sponsors, polls and the user's answers, and posts an answer. Each
 * repository call runs on ioScheduler and delivers on uiScheduler, where its result is written to
 * a LiveData field for the screen to observe. Loading is chained: getPolls requests answers only
 * after polls arrive, and a successful post reloads polls and, through them, answers. Failures of
 * the polls, answers and post calls set networkError, while sponsor failures are only logged.
 */
package com.cysanix.fanscore2.ui.motm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fanscore2.data.polls.Poll
import com.cysanix.fanscore2.data.polls.PollAnswer
import com.cysanix.fanscore2.data.polls.PollsRepository
import com.cysanix.fanscore2.data.sponsor.SponsorModel
import com.cysanix.fanscore2.data.sponsor.SponsorRepository
import com.cysanix.fs.navigator.Navigator

import io.reactivex.Scheduler

import timber.log.Timber

class FanScoreManualMotmViewModel(
    private val sponsorRepository: SponsorRepository,
    private val pollsRepository: PollsRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Set only when the sponsor call succeeds; its failure never reaches networkError.
     */
    val sponsorsReceived = MutableLiveData<SponsorModel>()
    val pollsReceived = MutableLiveData<List<Poll>>()
    val answersReceived = MutableLiveData<List<PollAnswer>>()
    /**
     * Carries no data and acts only as a signal; the polls, answers and post calls all share it.
     */
    val networkError = MutableLiveData<Unit>()

    fun getSponsors() {
        sponsorRepository.getMotmSponsors()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ model -> sponsorsReceived.value = model }, { e -> Timber.e(e, "Error getting sponsors") })
    }

    fun onSponsorClicked(link: String) {
        navigator.navigateToWebLink(link)
    }

    /**
     * Polls whose type is not exactly MANUAL_MOTM are dropped; an empty result still publishes an
     * empty list and still requests answers.
     */
    fun getPolls() {
        pollsRepository.getPolls()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ response ->
                pollsReceived.value = response.data
                    .filter { it.type == "MANUAL_MOTM" }
                // Answers are requested only after polls are published, so observers receive polls
                // first; if the polls call fails, answers are not requested.
                getAnswers()
            }, { e ->
                networkError.value = Unit
                Timber.e(e)
            })
    }

    fun getAnswers() {
        pollsRepository.getAnswers()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ response ->
                answersReceived.value = response.data
            }, { e ->
                networkError.value = Unit
                Timber.e(e)
            })
    }

    fun onOptionSelected(pollId: String, optionId: String) {
        // On success the response is ignored and getPolls runs, refreshing polls and then answers
        // in that order.
        pollsRepository.postAnswer(pollId, optionId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ response -> getPolls() }, { e ->
                networkError.value = Unit
                Timber.e(e)
            })
    }
}
