package com.belralin.icutils.utils.ratelimiter

import android.content.SharedPreferences
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Duration-based RateLimiter.
 *
 * @property sharedPreferences where the last execution time is stored. The value of
 * the key to write is the epochSecond of the last execution.
 * @property timeoutDuration the window in which an operation is not permitted.
 * The duration is calculated from the time of the last permitted operation.
 * @property key to write to [sharedPreferences]
 *
 */
class DurationRateLimiter(
    private val sharedPreferences: SharedPreferences,
    private val timeoutDuration: Duration,
    private val key: String
) : RateLimiter {

    /**
     * This is stored as whole epoch seconds, so fractions are dropped. A run at 10.9 s reads back
     * as 10 s.
     */
    private var lastFetched: ZonedDateTime?
        get() {
            // -1 marks a missing value
            val epochSeconds: Long? = sharedPreferences.getLong(key, -1)
                .takeIf { it != -1L }

            return epochSeconds?.let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneOffset.systemDefault()) }
        }
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next read already sees the new time.
            sharedPreferences.edit()
                .putLong(key, value!!.toEpochSecond())
                .apply()
        }

    /**
     * Synchronized canProceed method. [timeoutDuration] is evaluated from the
     * time [lastFetched] is set.
     *
     * Initially [lastFetched] is null.
     */
    @Synchronized
    override fun canProceed(): Boolean {
        // @Synchronized locks only this instance. A second instance using the same preferences and
        // key is not serialised with it.
        val now: ZonedDateTime = ZonedDateTime.now()
        val lastRunTime: ZonedDateTime? = lastFetched

        val canProceed: Boolean

        if (lastRunTime == null) {
            this.lastFetched = now
            return true
        }

        // The check is inclusive. A 10 s timeout after a run at 0 s refuses a call at 9 s and
        // permits one at 10 s.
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
