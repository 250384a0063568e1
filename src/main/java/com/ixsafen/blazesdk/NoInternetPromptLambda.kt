package com.ixsafen.blazesdk

internal class NoInternetPromptLambda(private val owner: StoriesFragment) :
    (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {
        // Only a lost connection prompts; regaining it does nothing.
        if (!isConnected) {
            owner.promptNoInternetConnection()
        }
    }
}
