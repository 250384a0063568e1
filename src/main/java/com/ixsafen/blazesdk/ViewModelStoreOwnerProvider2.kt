/*
 * Returns the supplier's value cast to ViewModelStoreOwner; other types throw ClassCastException.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider2(private val ownerSupplier: ViewModelStoreSupplier) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerSupplier() as ViewModelStoreOwner
}
