/*
 * Serves betting data. It fetches odds for market ids, decides whether betting content may be
 * shown, and keeps the over-18 answer and the betting token in local storage. Betting content is
 * allowed only when the feature flag is on, the stored over-18 answer is true and the location
 * check passes. With verifyOdds set, the server's showOdds must also be true.
 */
package com.cysanix.fs.betting.data

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.betting.data.network.BettingService
import com.cysanix.fs.betting.data.network.VerifyOddsService
import com.cysanix.fs.betting.data.storage.BettingStorage
import com.cysanix.fs.betting.domain.OddsOutcome
import com.cysanix.fs.common.LocationChecker

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class BettingRepository(
    private val authRepository: AuthRepository,
    private val bettingService: BettingService,
    private val verifyOddsService: VerifyOddsService,
    private val bettingStorage: BettingStorage,
    private val locationChecker: LocationChecker,
    private val bettingEnabled: Boolean,
    private val verifyOdds: Boolean
) {

    /**
     * Seeded with the allowed state at construction, and setUserOver18 pushes each new value.
     */
    private val shouldShowBettingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isBettingContentAllowed())

    fun getOdds(marketIds: List<String>): Single<Map<String, List<OddsOutcome>?>> {
        // For example, ["a", "b"] becomes "a,b".
        val commaSeparatedMarketIds = marketIds.joinToString(",")

        // Throws if FanScoreBetting.init never received a client.
        val bettingClientId = FanScoreBetting.bettingClient.id

        // Each market's outcomes are converted to OddsOutcome, and a market with null data or null
        // outcomes maps to null.
        return bettingService.getOdds(commaSeparatedMarketIds, bettingClientId).map {
            return@map it.data.mapValues { (_, value) ->
                return@mapValues value?.outcomes?.map { outcome ->
                    return@map OddsOutcome.from(outcome)
                }
            }
        }.doOnError {
            // Logs the failure, and the error still reaches the subscriber.
            Timber.e(it)
        }
    }

    private fun verifyOdds(): Single<Boolean> =
        authRepository.getAuthToken().flatMap { verifyOddsService.verifyOdds(it) }.map { it.data.showOdds }

    fun shouldShowBetting(): Single<Boolean> = if (verifyOdds) {
        // The auth token is fetched first, then the server answer is combined with the local
        // checks.
        verifyOdds().map { oddsVerified -> oddsVerified && isBettingContentAllowed() }
    } else {
        Single.just(isBettingContentAllowed())
    }

    fun ageCheckDialogHasBeenAnswered(): Boolean {
        return bettingStorage.getAgeCheckDialogAnswered()
    }

    fun userIsOver18(): Boolean {
        return bettingStorage.getIsOver18()
    }

    fun setUserOver18(isOver18: Boolean) {
        bettingStorage.storeIsOver18(isOver18)
        shouldShowBettingSubject.onNext(isBettingContentAllowed())
    }

    fun saveBettingToken(token: String) {
        bettingStorage.setBettingToken(token)
    }

    fun getBettingToken(): String? {
        return bettingStorage.getBettingToken()
    }

    private fun isBettingContentAllowed(): Boolean {
        return bettingEnabled && userIsOver18() && locationChecker.isInUkOrIreland()
    }
}
