package com.ixsafen.blazesdk

import kotlinx.coroutines.CompletableDeferred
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
