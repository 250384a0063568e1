/*
 * Turns Rx streams from the navigator and the auth repository into LiveData for the container
 * fragment. Each navigation event goes into navigateTo, and a later signed-out state fires
 * userSignedOut. Subscriptions start at construction and are disposed in onCleared.
 */
package com.cysanix.fanscore2.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.navigator.Navigator

import io.reactivex.disposables.Disposable

class PredictorContainerViewModel(
    private val authRepository: AuthRepository,
    private val navigator: Navigator
) : ViewModel() {

    val navigateTo = MutableLiveData<NavigationEvent>()

    val userSignedOut = MutableLiveData<Unit>()

    private var navigationDisposable: Disposable? = null

    private var signedInDisposable: Disposable? = null

    init {
        navigationDisposable = navigator.onNavigationEvent().subscribe {
            // setValue must run on the main thread, so this depends on the stream emitting there.
            navigateTo.value = it
        }

        // A user already signed out when this model is created therefore triggers no logout
        // callback.
        signedInDisposable = authRepository.userIsSignedIn()
            .skip(1) // skip the initial value
            .subscribe { signedIn ->
                if (!signedIn) {
                    userSignedOut.value = Unit
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        navigationDisposable?.dispose()
        signedInDisposable?.dispose()
    }
}
