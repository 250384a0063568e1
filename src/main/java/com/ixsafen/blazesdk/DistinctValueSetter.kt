/*
 * Sets a MediatorLiveData only when the incoming value differs from its current one, as judged by
 * the given comparator.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

internal class DistinctValueSetter(private val target: MediatorLiveData<Any?>,
                                   private val initial: Ref.BooleanRef,
                                   private val areEqual: (Any?, Any?) -> Boolean) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val current = target.value

        // The shared flag forces the first value through even when it equals the current one, for
        // example null arriving on null.
        if (initial.element || !areEqual(current, value)) {
            // First value, or a value that differs from the current one
            initial.element = false
            target.value = value
        }
    }
}
