/*
 * Turns exceptions into FailureResult values and runs API blocks off the main thread. toFailure
 * first reports the exception to the global throwable catcher. It then picks a failure type from
 * the exception's class, and for HTTP errors from the status code. One safeApiCall overload wraps
 * a Retrofit Response block in SafeApiCall; the other switches to Dispatchers.IO.
 */
package com.ixsafen.blazesdk

import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.KotlinNullPointerException

internal object ExceptionMapper {
    fun Exception.toFailure(): FailureResult {
        // Reporting happens before mapping, so every exception passed in reaches the catcher,
        // whatever failure it becomes.
        BlazeSDK.globalThrowableCatcher.invoke(this, null)
        return when (this) {
            is HttpException -> {
                // Each known status code maps to its own failure type, with the code repeated. Any
                // other code, for example 418, becomes UnknownHttpErrorRemote(418, message,
                // exception).
                when (this.code()) {
                    400 -> BadRequestHttpErrorRemote(400, this.message(), this)
                    401 -> UnauthorizedHttpErrorRemote(401, this.message(), this)
                    403 -> ForbiddenHttpErrorRemote(403, this.message(), this)
                    404 -> NotFoundHttpErrorRemote(404, this.message(), this)
                    409 -> ConflictHttpErrorRemote(409, this.message(), this)
                    422 -> UnprocessableEntityError(
                        422, this.message(), this
                    )

                    500 -> ServerHttpErrorRemote(500, this.message(), this)
                    503 -> ServiceUnavailableHttpErrorRemote(
                        503,
                        this.message(),
                        this
                    )


                    else -> UnknownHttpErrorRemote(this.code(), message(), this)
                }
            }

            is SocketTimeoutException -> TimeoutErrorRemote(this.message, this)
            is ConnectException -> NetworkErrorRemote(this.message, this)

            is UnknownHostException -> NetworkErrorRemote(this.message, this)

            is NullPointerException,
            is KotlinNullPointerException -> UnknownErrorRemote(this.message, this)

            is IllegalArgumentException -> UnknownErrorRemote(this.message, this)
            is JsonParseException -> ParsingErrorRemote(
                null, this.message, this
            )

            is RequestBelongsToDifferentUserException -> RequestBelongsToDifferentUserError(
                null, this.message, this
            )

            is UserManagementFailureException -> UserManagementFailure(
                null, this.message, this
            )

            else -> UnknownErrorRemote(this.message, this)
        }
    }

    /** Runs [block] as a [SafeApiCall] without the delay. */
    suspend fun <T> safeApiCall(block: suspend () -> Response<out T>?) = SafeApiCall(false, block).execute()

    /** The same mapping, called with the exception as argument. */
    @JvmName("toFailureOf")
    fun toFailure(exception: Exception) = exception.toFailure()

    /**
     * Runs the block on Dispatchers.IO and returns its result. Exceptions thrown by the block are
     * not mapped here and reach the caller as they are.
     */
    suspend fun <ResultType> safeApiCall(
        shouldDelay: Boolean = true,
        block: suspend () -> ResultType
    ): ResultType = withContext(
        Dispatchers.IO
    ) {
        block()
    }

}
