/*
 * Returns a support view model holding the given navigator for any requested class. The cast is
 * unchecked, so callers must ask only for that type.
 */
package com.cysanix.fs.settings.ui.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.navigator.Navigator

class SettingsSupportViewModelFactory(private val navigator: Navigator) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingsSupportViewModel(navigator) as T
    }
}
