/*
 * Test helpers that check an observer completed without errors and received exactly one value,
 * matched either by equality or by a predicate.
 */
package com.cysanix.icutils.utils

import io.reactivex.functions.Predicate
import io.reactivex.observers.TestObserver

fun <T> TestObserver<T>.assertSingleSuccessEmission(data: T) {
    assertComplete()
    assertNoErrors()
    assertValue(data)
}

fun <T> TestObserver<T>.assertSingleSuccessEmission(predicate: Predicate<T>) {
    assertComplete()
    assertNoErrors()
    assertValue(predicate)
}
