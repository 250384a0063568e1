package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Factory producer for fragment-scoped ViewModel creation.
 * Takes the default [ViewModelProvider.Factory] of the owner provided by [viewModelLazy]
 * when it is a `HasDefaultViewModelProviderFactory`, falling back to the owning fragment's
 * default factory otherwise.
 */
private class FragmentViewModelFactoryLambda(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading viewModelLazy.value initializes the owner on first use. An owner without its own
     * default factory falls back to the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

}
