package com.cysanix.video.core

/**
 * Receives the outcome of a [VideoCollection] request: one of the two calls per request.
 */
interface Callback<T> {
    fun success(result: Result<T>)
    fun failure(exception: Exception)
}
