/*
 * Supplies CreationExtras lazily from a ViewModelStoreOwner.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(val lazyOwner: Lazy<ViewModelStoreOwner>) :
    Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading lazyOwner.value creates the owner on the first call.
        val owner = lazyOwner.value
        // If the owner has no default factory, the result falls back to CreationExtras.Empty.
        val result =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        return result
    }
}
