package com.belralin.icutils.utils

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A flow that emits a unit, polling at specified intervals.
 * @param delaySeconds interval in seconds.
 * @param initialDelaySeconds initial delay in seconds.
 * @param predicate only emit a unit while the predicate is true.
 */
fun pollingFlow(
    delaySeconds: Int,
    initialDelaySeconds: Int = delaySeconds,
    predicate: () -> Boolean = { true }
): Flow<Unit> = flow {
    // The initial delay defaults to the interval, so with delaySeconds = 5 the first unit arrives
    // at 5 s, not at once.
    delay(TimeUnit.SECONDS.toMillis(initialDelaySeconds.toLong()))
    // The predicate is checked before every emission, so if it is false at the start the flow
    // completes without emitting.
    while (predicate()) {
        emit(Unit)
        // The wait starts only after the collector returns from emit, so slow collection lengthens
        // each period.
        delay(TimeUnit.SECONDS.toMillis(delaySeconds.toLong()))
    }
}

/**
 * A flow that emits a unit, polling at specified intervals.
 * @param delayMillis interval in milliseconds.
 * @param initialDelayMillis initial delay in milliseconds.
 * @param predicate only emit a unit while the predicate is true.
 */
fun pollingFlow(
    delayMillis: Long,
    initialDelayMillis: Long = delayMillis,
    predicate: () -> Boolean = { true }
): Flow<Unit> = flow {
    delay(initialDelayMillis)
    while (predicate()) {
        emit(Unit)
        delay(delayMillis)
    }
}

// Emits the single result of the suspending getter.
inline fun <T> flowOf(crossinline getter: suspend () -> T): Flow<T> =
    flow { emit(getter()) }

// Emits the single result of the suspending getter applied to the value.
inline fun <T, V> flowOf(
    value: V,
    crossinline getter: suspend (V) -> T
): Flow<T> =
    flow { emit(getter(value)) }
