/*
 * Defines a single check for whether an operation may run now.
 */
package com.belralin.icutils.utils.ratelimiter

interface RateLimiter {
    /**
     * Shown implementations record the current time whenever they return true.
     */
    fun canProceed(): Boolean
}
