/*
 * Provides a coroutine context element that, once added to a scope's context, logs each uncaught
 * coroutine exception at Timber's error level.
 */
package com.cysanix.network2.android

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * Keyed by CoroutineExceptionHandler so coroutines look it up in their context.
 */
val timberErrorHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
    }
}
