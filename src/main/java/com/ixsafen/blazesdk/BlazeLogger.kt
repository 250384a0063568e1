package com.ixsafen.blazesdk

import android.util.Log

/** Writes the SDK's errors that are reported to no caller into the log, under their domain and code. */
internal object BlazeLogger {
    fun e(domain: ErrorDomain, code: ErrorCode, message: String) {
        Log.e("BlazeSDK", "$domain/$code: $message")
    }
}
