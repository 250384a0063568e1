/*
 * Stand-in for the IMA SDK's ad error event and error (com.google.ads.interactivemedia.v3), which no
 * registry here serves. Only the members the Blaze SDK calls.
 */
package com.google.ads.interactivemedia.v3.api

class AdError(message: String) : Exception(message)

interface AdErrorEvent {
    val error: AdError

    fun interface AdErrorListener {
        fun onAdError(event: AdErrorEvent)
    }
}
