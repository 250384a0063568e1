/*
 * Loads the signed-in user's profile and contact opt-in preferences through ProfileRepository,
 * writes opt-in changes back, and publishes the results to LiveData for the auth screens. Each
 * call subscribes on ioScheduler, delivers on uiScheduler and adds its subscription to
 * disposables, which DisposingViewModel manages. All three calls log their failures and send them
 * to userAuthError as a UIEvent. getClientContactPreferences only sees what the last successful
 * getContactOptInPreferences stored, so it returns null before that call completes. The nested
 * factory builds the model from the same three dependencies.
 */
package com.cysanix.fs.auth.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class AuthViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : DisposingViewModel() {

    /**
     * True only when every returned preference belongs to one of the two requested clients and has
     * preferences.set; an empty list also gives true.
     */
    internal val hasContactPreferences = MutableLiveData<Boolean>()

    private val userProfile = MutableLiveData<UserProfile>()
    internal val hasMissingProfileInfo = MutableLiveData<UIEvent<Boolean>>()

    internal val userAuthError = MutableLiveData<UIEvent<Throwable>>()

    private var clientContactPreferences: List<ClientContactPreferences> = emptyList()

    internal val updatedClient = MutableLiveData<String>()

    /**
     * Sets hasMissingProfileInfo to true when firstName or lastName is null, empty or whitespace
     * only; for example, firstName "Ann" with lastName " " gives true.
     */
    internal fun getFanScoreUserProfile() {
        profileRepository
            .getUser()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    userAuthError.value = UIEvent(it)
                },
                onSuccess = {
                    this.userProfile.value = it
                    val hasMissingInfo =
                        it.firstName.isNullOrBlank() || it.lastName.isNullOrBlank()
                    hasMissingProfileInfo.value = UIEvent(hasMissingInfo)
                }
            )
            .addTo(disposables)
    }

    /**
     * Example: with ids A and B, a result of [A set, B unset] gives false, and a result holding a
     * third client C gives false even when it is set.
     */
    internal fun getContactOptInPreferences(belraLinClientId: String, fanScoreClientId: String) {
        profileRepository
            .getContactPreferences(belraLinClientId, fanScoreClientId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    userAuthError.value = UIEvent(it)
                },
                onSuccess = {
                    this.clientContactPreferences = it
                    this.hasContactPreferences.value = it.all { clientPreference ->
                        (clientPreference.client == fanScoreClientId || clientPreference.client == belraLinClientId)
                                && clientPreference.preferences.set
                    }
                }
            )
            .addTo(disposables)
    }

    internal fun getClientContactPreferences(client: String): ClientContactPreferences? {
        return clientContactPreferences.find { it.client == client }
    }

    /**
     * A null client does nothing. On success updatedClient receives the client string; failures
     * go to userAuthError.
     */
    internal fun updateClientPreference(client: String?, email: Boolean) {
        // The onComplete lambda has no parameter, so its it is the non-null client captured by
        // let.
        client?.let {
            profileRepository
                .setContactPreferences(
                    email = email,
                    belraLinClientId = it,
                    null
                )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(
                    onComplete = {
                        updatedClient.value = it
                    },
                    onError = { throwable: Throwable ->
                        Timber.e(throwable)
                        userAuthError.value = UIEvent(throwable)
                    }
                )
                .addTo(disposables)
        }
    }

    class AuthFragmentViewModelFactory(
        private val profileRepository: ProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not consulted; every request yields a new AuthViewModel, cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AuthViewModel(
                profileRepository,
                ioScheduler,
                uiScheduler
            ) as T
        }
    }
}

/**
 * Renames belraLinClientId to the repository's clientId parameter and passes preferenceKey
 * through; updateClientPreference always passes null for it.
 */
private fun ProfileRepository.setContactPreferences(email: Boolean, belraLinClientId: String, preferenceKey: String?) =
    setContactPreferences(email = email, clientId = belraLinClientId, preferenceKey = preferenceKey)
