package com.ixsafen.blazesdk

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration for a tap on a player button; nothing where the device has no vibrator. */
internal fun Context.triggerHapticFeedback() {
    runCatching {
        getSystemService(Vibrator::class.java)
            ?.takeIf { it.hasVibrator() }
            ?.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
