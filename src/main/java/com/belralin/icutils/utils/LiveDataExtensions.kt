/*
 * Wraps LiveData observation in plain lambdas tied to a lifecycle owner. One passes every value,
 * including null, and the other skips nulls. mutableLiveData creates a MutableLiveData that starts
 * with an initial value.
 */
package com.belralin.icutils.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

@Deprecated(
    message = "Migrate to use SharedFlow/StateFlow",
)
fun <T> LiveData<T>.observeNullable(lifecycleOwner: LifecycleOwner, observer: (T?) -> Unit) {
    observe(lifecycleOwner, Observer { observer(it) })
}

@Deprecated(
    message = "Migrate to use SharedFlow/StateFlow",
)
fun <T> LiveData<T>.observeNotNull(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    observe(lifecycleOwner, Observer { if (it != null) observer(it) })
}

fun <T> mutableLiveData(initial: T): MutableLiveData<T> = MutableLiveData(initial)
