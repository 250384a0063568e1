/*
 * Runs clearCache, initScope, then launchSync; any throwable skips later steps and reaches the
 * global catcher.
 */
package com.ixsafen.blazesdk

class InitSequenceLambda {
    suspend operator fun invoke() {
        try {
            ClearCacheTask.clearCache()
            ScopeProvider.run { initScope(); launchSync() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
