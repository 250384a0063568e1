package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] returned by the given producer.
 * @suppress
 */
internal class ViewModelStoreOwnerProvider(
    private val storeOwnerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * The producer runs on every invoke; the owner is not cached here.
     */
    override fun invoke(): ViewModelStoreOwner = storeOwnerProducer()
}
