/*
 * Resumes a suspended coroutine once, after the next layout pass of the view it is attached to.
 */
package com.ixsafen.blazesdk

import android.view.View
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

class LayoutChangeListener(val continuation: Continuation<Unit>) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first means later layouts never resume the continuation a second time.
        view.removeOnLayoutChangeListener(this)
        continuation.resumeWith(
            Result.success(
                Unit
            )
        )
    }
}
