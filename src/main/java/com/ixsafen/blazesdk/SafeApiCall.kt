/*
 * Runs a suspending Retrofit call, optionally after ClearCacheTask finishes, and returns one value
 * for every outcome: a SuccessResult, a null-response or empty-body error, or ExceptionMapper's
 * failure.
 */
package com.ixsafen.blazesdk

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response

internal class SafeApiCall<T>(private val shouldDelay: Boolean, private val block: suspend () -> Response<out T>?) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(): Any {
        return try {
            if (shouldDelay) {
                ClearCacheTask.awaitCompletion()
            }
            val response = block.invoke()
            when (response) {
                null -> NullResponseErrorRemote(null, null, null)
                else ->
                    when {
                        // A 2xx response with no body, such as 204, becomes
                        // EmptyResponseBodyErrorRemote with that code and message.
                        response.isSuccessful ->
                            response.body()?.let { body ->
                                SuccessResult(body)
                            } ?: EmptyResponseBodyErrorRemote(response.code(), response.message(), null)
                        else -> ExceptionMapper.toFailure(HttpException(response))
                    }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being mapped to a
            // failure; this catch must come before the generic one.
            throw e
        } catch (e: Exception) {
            ExceptionMapper.toFailure(e)
        }
    }
}

/** Runs [block] as a [SafeApiCall]: the response's body, or the failure it maps to. */
internal suspend fun <T> safeApiCall(shouldDelay: Boolean, block: suspend () -> Response<out T>?) =
    SafeApiCall(shouldDelay, block).execute()
