/*
 * Wraps a DistinctValueSetter as a LiveData Observer and hands each changed value to it. Equality
 * and hash code go by the wrapped function, so two wrappers of the same function count as one
 * observer.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DistinctValueObserver(private val function: DistinctValueSetter) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
