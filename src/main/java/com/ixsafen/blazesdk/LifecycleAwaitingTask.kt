/*
 * Waits until SDK initialization completes, then runs MainThreadLifecycleTask for the given
 * lifecycle owner on the main dispatcher.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LifecycleAwaitingTask(
    private val lifecycleOwner: LifecycleOwner
) : suspend () -> Unit {

    override suspend fun invoke() {
        SdkInitialization.completion.await()
        withContext(Dispatchers.Main, MainThreadLifecycleTask(lifecycleOwner))
    }
}
