package com.ixsafen.blazesdk

internal class SetTrueAction(val `this$0`: PlayerViewModel) : Function0<Unit> {

    override fun invoke() {
        // Only ever sets true; nothing here resets isStarted.
        `this$0`.isStarted.value = true
    }
}
