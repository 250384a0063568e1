package com.ixsafen.blazesdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import com.ixsafen.blazesdk.features.appconfiguration.AppConfigurationsDto
import retrofit2.HttpException
import retrofit2.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.hours

internal object ClearCacheTask {

    /** Completed once start-up has passed its checks; requests that wait for it then go out. */
    val cacheCleared = CompletableDeferred<Unit>()

    /** Completed when the SDK is ready. */
    val sdkReady = CompletableDeferred<Unit>()

    /** Suspends until start-up has completed [cacheCleared]. */
    suspend fun awaitCompletion() = cacheCleared.await()

    /**
     * The start-up requests, in order: the user session for the stored external user id (its
     * tokens are saved), then the app configuration. Each gives SuccessResult or a failure.
     */
    suspend fun clearCache(token: String? = null): List<Any> {
        val userResult = startUpRequest {
            UserManagementInitializer(AuthManager.getExternalUserId()).initialize()?.also { AuthManager.saveUserId(it) }
        }
        val appConfigResult = startUpRequest { AppConfigFetcher().fetchAppConfig() }
        if (appConfigResult is SuccessResult) {
            (appConfigResult.value as? AppConfigurationsDto)?.let { BlazeSDK.appConfig = AppConfigurationMapper.toAppConfig(it) }
        }
        return listOf(userResult, appConfigResult)
    }

    private suspend fun startUpRequest(block: suspend () -> Response<*>?): Any = try {
        val response = block()
        when {
            response == null -> NullResponseErrorRemote(null, null, null)
            response.isSuccessful -> SuccessResult(response.body())
            else -> NullResponseErrorRemote(response.code(), response.message(), HttpException(response))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BlazeSDK.globalThrowableCatcher(e, null)
        NullResponseErrorRemote(null, e.message, e)
    }

    /**
     * Cleanup waits on this deferred, so it must be completed elsewhere or initializeDependencies
     * never returns.
     */
    val dependenciesDeferred = CompletableDeferred<Unit>()
    private val secondaryDeferred = CompletableDeferred<Unit>()

    /**
     * Runs the cache cleanup and the secondary initializations in parallel and waits for both.
     */
    suspend fun initializeDependencies(projectId: String? = null) =
        listOf(
            CoroutineScope(Dispatchers.IO + CoroutineName(this::class.java.simpleName) + CoroutineExceptionHandler { _, throwable ->
                // Failures are ignored
            }).async {
                // Cleanup work is held here until dependenciesDeferred is completed.
                dependenciesDeferred.await()

                // The corrupted-file sweep runs only when a project id is given; cleanCache runs
                // either way.
                projectId?.let {
                    FileStorage.clearCorruptedFilesOldereThan(
                        24.hours,
                        projectId = projectId
                    )
                }

                StorageClearManager.cleanCache()
            },
            CoroutineScope(Dispatchers.IO + CoroutineName(this::class.java.simpleName) + CoroutineExceptionHandler { _, throwable ->
                // Failures are ignored
            }).async {
                try {
                    TrackingFunctionalitiesInitializer.initialize(isAdidEnabled = BlazeSDK.isAdidEnabled)
                    SystemPropertiesManager.initialize()
                } finally {
                    // Completed in finally so awaitInitialization is released even when an
                    // initializer throws.
                    secondaryDeferred.complete(Unit)
                }
            }
        ).awaitAll()

    suspend fun awaitInitialization() {
        try {
            // Waits at most 4 seconds for the secondary initializations, then reports
            // SdkInitTimeoutException.
            withTimeout(4_000L) { secondaryDeferred.await() }
        } catch (ex: TimeoutCancellationException) {
            throw SdkInitTimeoutException()
        }
    }
}
