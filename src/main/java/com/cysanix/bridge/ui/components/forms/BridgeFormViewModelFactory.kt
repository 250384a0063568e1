/*
 * Factory that builds a form ViewModel whatever class is requested.
 */
package com.cysanix.bridge.ui.components.forms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BridgeFormViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class yields a BridgeFormViewModel, so callers must ask for that type.
        return BridgeFormViewModel() as T
    }
}
