/*
 * Builds PredictorContainerViewModel from the injected auth repository and navigator; as a
 * singleton, it gives every model the same instances.
 */
package com.cysanix.fanscore2.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.Navigator

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PredictorContainerViewModelFactory @Inject constructor(
    private val authRepository: AuthRepository,
    private val navigator: Navigator
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast is unchecked, so asking for any other ViewModel type
        // fails with ClassCastException at the caller.
        return PredictorContainerViewModel(authRepository, navigator) as T
    }
}
