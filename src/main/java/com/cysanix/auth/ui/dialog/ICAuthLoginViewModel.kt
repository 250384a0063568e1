/*
 * Runs a login dialog's logic: it checks email and password input and runs a credential login, and
 * it turns Google or Facebook sign-in results into a social login through ICAuth. Each flow
 * subscribes its Rx call on ioScheduler and observes on uiScheduler. Each flow reports its outcome
 * through loginToken: a token on success, or null on failure. The current subscription is kept in
 * loginDisposable so that onCleared can dispose of it when the ViewModel goes away.
 */
package com.cysanix.auth.ui.dialog

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.CustomActionData
import com.cysanix.auth.common.isValidEmail
import com.cysanix.auth.common.isValidPassword
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.social.SocialLoginResponse

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class ICAuthLoginViewModel(
    internal val ioScheduler: Scheduler,
    internal val uiScheduler: Scheduler
) : ViewModel() {
    val showPassword = MutableLiveData<Boolean>()
    val loginAttempt = MutableLiveData<Boolean>()
    /**
     * A null value tells observers that the login was rejected or failed, and a string value is
     * the session token.
     */
    val loginToken = MutableLiveData<String>()

    internal var loginDisposable: Disposable? = null
    var customActionData: CustomActionData? = null
    var isEmailValid = false
    var isPasswordValid = false

    fun onEyeSelected(isSelected: Boolean) {
        // The flag is inverted, so selecting the eye yields false and deselecting it yields true.
        showPassword.value = !isSelected
    }

    fun onLoginClicked(email: String, password: String, provider: ICAuthProvider) {
        // Validation runs first and stores both flags, so callers can read isEmailValid and
        // isPasswordValid to see which field failed. Invalid input never reaches ICAuth and is
        // reported as a null token.
        validateInputs(email, password)

        if (isEmailValid && isPasswordValid) {
            login(email, password, provider)
        } else {
            loginToken.value = null
        }
    }

    fun onGoogleSignInSuccess(result: GoogleSignInResult) {
        // Missing account fields become empty strings. For the token, the ID token is preferred,
        // then the server auth code, then an empty string.
        loginDisposable = ICAuth
            .socialLogin(
                SocialLoginResponse(
                    firstName = result.signInAccount?.givenName ?: "",
                    lastName = result.signInAccount?.familyName ?: "",
                    email = result.signInAccount?.email ?: "",
                    provider = ICAuthSocialProvider.GOOGLE,
                    userId = result.signInAccount?.id ?: "",
                    token = result.signInAccount?.idToken ?: result.signInAccount?.serverAuthCode ?: ""
                )
            )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    loginToken.value = null
                },
                onSuccess = {
                    it.token?.let {
                        // The provider name is stored as metadata before the token is published,
                        // and a success with a null token changes neither.
                        ICAuth.setMetadata("prefProvider", ICAuthSocialProvider.GOOGLE.name)
                        loginToken.value = it
                    }
                }
            )
    }

    fun onFacebookSignInSuccess(result: LoginResult) {
         // The Graph "me" request for the current access token supplies the name and email. The
         // social login starts only in its callback, while userId and token come from the
         // LoginResult.
         GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { `object`, _ ->
             loginDisposable = ICAuth
                 .socialLogin(
                     SocialLoginResponse(
                         firstName = `object`?.getString("first_name") ?: "",
                         lastName = `object`?.getString("last_name") ?: "",
                         email = `object`?.getString("email") ?: "",
                         provider = ICAuthSocialProvider.FACEBOOK,
                         userId = result.accessToken?.userId ?: "",
                         token = result.accessToken?.token ?: ""
                     )
                 )
                 .subscribeOn(ioScheduler)
                 .observeOn(uiScheduler)
                 .subscribeBy(
                     onError = {
                         loginToken.value = null
                     },
                     onSuccess = {
                         it.token?.let {
                             ICAuth.setMetadata("prefProvider", ICAuthSocialProvider.FACEBOOK.name)
                             loginToken.value = it
                         }
                     }
                 )
        }.apply {
            // The callback reads first_name, last_name and email from the fields requested here.
            parameters = Bundle().apply { putString("fields", "email,first_name,last_name,id,name") }
            executeAsync()
        }
    }

    private fun validateInputs(email: String, password: String) {
        isEmailValid = email.isValidEmail()
        isPasswordValid = password.isValidPassword()
    }

    private fun login(email: String, password: String, provider: ICAuthProvider) {
        // Any earlier subscription is disposed of first, so repeated clicks do not leave two
        // logins writing to loginToken.
        loginDisposable?.dispose()
        loginDisposable = ICAuth.login(email, password, provider)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { loginAttempt.value = true }
            .subscribe({
                loginToken.value = it.token
                // The custom action data from the response is kept next to the token for the
                // caller.
                customActionData = it.customActionData
            }, {
                loginAttempt.value = false
                loginToken.value = null

            })
    }

    override fun onCleared() {
        // Disposing here stops a pending login from writing to LiveData after the ViewModel is
        // cleared.
        loginDisposable?.dispose()
        super.onCleared()
    }
}
