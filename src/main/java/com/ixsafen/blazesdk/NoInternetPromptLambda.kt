package com.ixsafen.blazesdk

internal class NoInternetPromptLambda(private val owner: BaseBindingFragment<*>) :
    (androidx.media3.common.PlaybackException) -> Unit {

    /** A playback error prompts when it came with the connection lost. */
    override fun invoke(error: androidx.media3.common.PlaybackException) {
        val isConnected = owner.context?.let { DeviceUtils.isNetworkAvailable(it) } ?: true
        // Only a lost connection prompts; regaining it does nothing.
        if (!isConnected) {
            owner.promptNoInternetConnection()
        }
    }
}
