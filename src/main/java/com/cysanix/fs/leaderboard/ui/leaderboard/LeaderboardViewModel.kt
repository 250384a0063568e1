/*
 * Pages a leaderboard into LiveData for the UI by combining rankings from LeaderboardRepository
 * with per-user summaries from PredictorRepository. setData stores the leaderboard's type, id,
 * size and season, then starts the first page. loadMoreUsers requests the next page, or uses
 * preloaded rankings once, and hands it to getPoints. getPoints fetches summaries and appends rows
 * through refreshLeaderboardRows, and fills showUserRow once for rankings.user. Work runs on
 * ioScheduler and results arrive on uiScheduler, where the LiveData values are set; onCleared
 * drops pending subscriptions.
 */
package com.cysanix.fs.leaderboard.ui.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.leaderboard.data.LeaderboardRepository
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leaderboard.domain.LeaderboardUser
import com.cysanix.fs.leaderboard.ui.LeaderboardRowViewState
import com.cysanix.fs.leaderboard.ui.multi.MultiLeaderboardFragment.LeaderboardType
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.FanScoreUser

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class LeaderboardViewModel(private val leaderboardRepository: LeaderboardRepository,
                           private val predictorRepository: PredictorRepository,
                           private val ioScheduler: Scheduler,
                           private val uiScheduler: Scheduler) : ViewModel() {

    companion object {
        /**
         * Each request asks for this many more rows, and a reply with fewer users ends paging.
         */
        private const val USERS_PER_PAGE = 20
    }

    val showGenericError = MutableLiveData<Unit>()
    val showLeaderboard = MutableLiveData<List<LeaderboardRowViewState>>()
    val showUserRow = MutableLiveData<LeaderboardRowViewState>()
    /**
     * Also acts as an in-flight flag: loadMoreUsers does nothing while it is true, and it is
     * cleared after rows are appended or on an error.
     */
    val showLoading = MutableLiveData<Boolean>()

    /**
     * Set only by setData, which must run before loadMoreUsers or getPointsString, since reading
     * these earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var leaderboardType: LeaderboardType
    private lateinit var leaderboardId: String
    private lateinit var leaderboardSeasonId: String
    /**
     * Used only as the denominator in getPointsString.
     */
    private var leaderboardSize: Int = 0
    /**
     * Cleared when a page returns fewer than USERS_PER_PAGE users or when preloaded rankings are
     * used; onSummariesError sets it back to true.
     */
    private var moreUsersAvailable = true

    private var leaderboardRankings: LeaderboardRankings? = null

    private val disposables = CompositeDisposable()

    fun setData(rankings: LeaderboardRankings?, type: LeaderboardType, id: String, size: Int, seasonId: String?) {
        leaderboardType = type
        leaderboardId = id
        leaderboardSize = size
        // A null season becomes an empty string, which is then passed to every repository call.
        leaderboardSeasonId = seasonId ?: ""
        leaderboardRankings = rankings

        loadMoreUsers()
    }

    fun loadMoreUsers() {
        // Null, meaning nothing has loaded yet, counts as idle, so the first call proceeds; a call
        // made while a request runs is dropped.
        if (showLoading.value == null || showLoading.value == false) {
            if (moreUsersAvailable) {
                // Offset is the number of rows already shown, and total is that plus one page:
                // with 40 rows shown, the request is for offset 40, total 60.
                val total = (showLeaderboard.value?.size ?: 0) + USERS_PER_PAGE
                val offset = showLeaderboard.value?.size ?: 0

                showLoading.value = true

                if (leaderboardRankings != null) {
                    // Preloaded rankings are shown as a single page
                    moreUsersAvailable = false
                    getPoints(leaderboardRankings!!)
                } else {
                    disposables.add(when (leaderboardType) {
                        LeaderboardType.SEASON -> leaderboardRepository.getSeasonLeaderboard(leaderboardSeasonId, offset, total)
                        LeaderboardType.MONTH -> leaderboardRepository.getMonthLeaderboard(leaderboardSeasonId, leaderboardId, offset, total)
                        LeaderboardType.ROUND -> leaderboardRepository.getRoundLeaderboard(leaderboardSeasonId, leaderboardId, offset, total)
                    }.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({
                        // A short page ends paging, e.g. 13 users, while exactly 20 allows one
                        // more request that may come back empty.
                        if (it.leaderboard.users.size < USERS_PER_PAGE) {
                            moreUsersAvailable = false
                        }

                        getPoints(it)
                    }, {
                        // moreUsersAvailable is left unchanged, so the next loadMoreUsers call
                        // retries the same offset.
                        showGenericError.value = Unit
                        showLoading.value = false
                    }))
                }
            }
        }
    }

    private fun getPoints(rankings: LeaderboardRankings) {
        // The user's own row is requested only while showUserRow is still empty, and only if their
        // rank is within rankings.leaderboard.size.
        if (showUserRow.value == null && rankings.user.rank <= rankings.leaderboard.size) {
            getUserPoints(rankings.user)
        }

        // With no listed users, only rankings.user's summary is fetched, and it adds no row.
        if (rankings.leaderboard.users.size > 0) {
            disposables.add(predictorRepository.getUsersSummary(rankings.leaderboard.users.map { it.id }, leaderboardSeasonId).subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ refreshLeaderboardRows(it, rankings) }, { onSummariesError() }))
        } else {
            disposables.add(predictorRepository.getUserSummary(rankings.user.id, leaderboardSeasonId).subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ refreshLeaderboardRows(listOf(it), rankings) }, { onSummariesError() }))
        }
    }

    /**
     * Errors are ignored, so the row stays empty and getPoints may request it again on a later
     * page.
     */
    private fun getUserPoints(leaderboardUser: LeaderboardUser) {
        disposables.add(predictorRepository.getUserSummary(leaderboardUser.id, leaderboardSeasonId).subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    showUserRow.value = LeaderboardRowViewState(
                            leaderboardUser.rank.toString(),
                            leaderboardUser.displayName,
                            leaderboardUser.profilePicture,
                            getPointsString(it),
                            it.summary.streak,
                            it.summary.stars
                    )
                }, {}))
    }

    private fun refreshLeaderboardRows(users: List<FanScoreUser>, rankings: LeaderboardRankings) {
        val userRows = mutableListOf<LeaderboardRowViewState>()

        // Rows follow the order of the returned summaries, and a summary whose id matches no
        // listed user is dropped.
        users.forEach { fanScoreUser ->
            rankings.leaderboard.users.find { fanScoreUser.id == it.id }?.let {
                userRows.add(LeaderboardRowViewState(
                        it.rank.toString(),
                        it.displayName,
                        it.profilePicture,
                        getPointsString(fanScoreUser),
                        fanScoreUser.summary.streak,
                        fanScoreUser.summary.stars
                ))
            }
        }
        showLoading.value = false
        // Rows are appended to a copy of the current list and the copy is posted, so the next
        // offset grows by the rows actually added.
        val newLeaderboard = showLeaderboard.value?.toMutableList() ?: mutableListOf()
        newLeaderboard.addAll(userRows)

        showLeaderboard.value = newLeaderboard
    }

    private fun onSummariesError() {
        showGenericError.value = Unit
        // Re-enables paging so the next loadMoreUsers call retries, even after a short or
        // preloaded page.
        moreUsersAvailable = true
        showLoading.value = false
    }

    override fun onCleared() {
        // Disposes pending requests so that no callback sets LiveData after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    private fun getPointsString(userSummary: FanScoreUser): String {
        val correct = when (leaderboardType) {
            LeaderboardType.SEASON -> userSummary.summary.correct
            LeaderboardType.MONTH -> {
                // Months are looked up by leaderboardId parsed as an Int, which throws
                // NumberFormatException if it is not numeric; a missing month counts as 0.
                userSummary.summary.months?.get(leaderboardId.toInt())?.correct ?: 0
            }
            LeaderboardType.ROUND -> {
                userSummary.summary.rounds?.get(leaderboardId)?.correct ?: 0
            }
        }

        // For example, 7 correct on a leaderboard of size 10 gives "7/10".
        return "$correct/$leaderboardSize"
    }
}
