package com.belralin.icutils.utils.ratelimiter

import java.time.Duration
import java.time.ZonedDateTime

/**
 * Duration-based RateLimiter.
 *
 * @property timeoutDuration the window in which an operation is not permitted.
 * The duration is calculated from the time of the last permitted operation.
 *
 */
abstract class AbstractDurationRateLimiter(
    private val timeoutDuration: Duration
) : RateLimiter {

    /**
     * Subclasses decide where this is stored. canProceed reads it once per call and writes it only
     * when the call is permitted.
     */
    abstract var lastFetched: ZonedDateTime?

    /**
     * Synchronized canProceed method. [timeoutDuration] is evaluated from the
     * time [lastFetched] is set.
     *
     * When [lastFetched] is null the operation is always permitted.
     */
    @Synchronized
    override fun canProceed(): Boolean {
        val now: ZonedDateTime = ZonedDateTime.now()
        val lastRunTime: ZonedDateTime? = lastFetched

        val canProceed: Boolean

        if (lastRunTime == null) {
            this.lastFetched = now
            return true
        }

        // The check is inclusive. With a 10 s timeout and a last run at 0 s, a call at 9 s is
        // refused and a call at 10 s passes. Refused calls never move lastFetched.
        if (Duration.between(lastRunTime, now) >= timeoutDuration) {
            // The duration from the last operation must reach the timeout
            this.lastFetched = now
            canProceed = true
        } else {
            // not enough time has passed since the last operation
            canProceed = false
        }

        return canProceed
    }
}
