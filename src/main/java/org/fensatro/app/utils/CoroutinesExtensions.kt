/*
 * Coroutine helpers: a context element that logs uncaught exceptions through Timber, and a Flow
 * adapter that wraps values in Resource states.
 */
package org.fensatro.app.utils

import com.cysanix.network2.core.resource.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

val timberErrorHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
    }
}

/**
 * Emits loading(previousData) before the first value and success for each value. On an upstream
 * exception it emits error with previousData and completes, but downstream exceptions are not
 * caught.
 */
fun <T> Flow<T>.toResource(previousData: T? = null): Flow<Resource<T>> =
    map<T, Resource<T>> { Resource.success(it) }
        .onStart { emit(Resource.loading(previousData)) }
        .catch { e: Throwable -> emit(Resource.error(previousData, e)) }
