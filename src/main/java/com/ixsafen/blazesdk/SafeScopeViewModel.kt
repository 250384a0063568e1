package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the SDK's view models: work runs in the view model's scope and failures go to the
 * SDK's global catcher instead of crashing the host app.
 */
internal abstract class SafeScopeViewModel : ViewModel() {

    fun safeViewModelScopeIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
            }
        }

    inline fun safeOperation(block: () -> Unit) {
        try {
            block()
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
