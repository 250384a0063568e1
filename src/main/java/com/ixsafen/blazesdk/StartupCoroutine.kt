/*
 * Runs the startup task, then syncs user activity when allowed; a startup failure is reported and
 * skips the sync, while a sync failure is only reported.
 */
package com.ixsafen.blazesdk

internal class StartupCoroutine() {

    suspend fun run() {
        try {
            StartupTask.execute()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            return
        }

        try {
            if (ActivitySyncChecker.isActivitySyncAllowed()) {
                SyncDependencies.networkClient.syncUserActivity()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

}
