/*
 * Supplies the ViewModelStore of a lazily obtained owner; the owner is resolved only on the first
 * invoke.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
