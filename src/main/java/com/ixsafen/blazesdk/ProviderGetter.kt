/*
 * Returns the provider's active count, read anew on each call.
 */
package com.ixsafen.blazesdk

internal class ProviderGetter(
    private val provider: ActiveCountLiveData
) : Function0<Any> {
    override fun invoke(): Any {
        return provider.activeCount.get()
    }
}
