/*
 * Turns the validToDate of the first question subset into a countdown that emits the remaining
 * milliseconds once per second.
 */
package com.cysanix.fs.leagues.data

import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.max

class CountdownRepository(
    private val predictorRepository: PredictorRepository
) {

    fun getCountdownToNextMatch(): Observable<Long> {
        return predictorRepository.getQuestions(true)
            .map{ subsets ->
                return@map subsets[0].validToDate
            }
            .flatMapObservable { date ->
                Observable.interval(1, TimeUnit.SECONDS)
                    .map{ getMillisRemaining(date.time) }
            }
    }

    internal fun getMillisRemaining(countdownTime: Long): Long {
        // Clamped so past dates give zero; for example, a date 1500 ms ago yields 0.
        return max(countdownTime - System.currentTimeMillis(), 0L)
    }
}
