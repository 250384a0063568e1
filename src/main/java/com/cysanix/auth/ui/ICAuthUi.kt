/*
 * Builds the login UI and prepares the Google and Facebook sign-in clients. init stores the
 * Application and checks ICAuth.defaultSocialProviders at that moment. For each enabled provider
 * it connects a GoogleApiClient or sets up the Facebook managers, so the providers must be
 * configured before init. getLoginUi dispatches on a LoginOption to getBottomSheet or getDialog,
 * each of which falls back to the ICAuth defaults and the shared defaultLoginListener. The social
 * clients are kept in public nullable fields that stay null for providers not enabled at init.
 */
package com.cysanix.auth.ui

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.cysanix.auth.ICAuth
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.ui.dialog.ICAuthLoginDialogFragment
import com.cysanix.auth.ui.sheet.ICAuthLoginBottomSheetDialogFragment
import com.cysanix.auth.ui.welcome.ICAuthWelcomeBackBottomSheetDialogFragment
import android.os.Bundle

/**
 * Main UI interface for display login and register-related UI.
 */
object ICAuthUi {

    /**
     * Set only by init; reading it earlier throws, and initGoogleApiClient depends on it already
     * being set.
     */
    private lateinit var app: Application

    /**
     * Read as a default parameter value on each call, so changing it affects later calls only.
     */
    var defaultLoginListener: ICAuthLoginListener? = null
    var defaultLoginOption: LoginOption =
        LoginOption.DIALOG

    /**
     * Stays null unless FACEBOOK was among the default social providers when init ran.
     */
    var facebookLoginManager: LoginManager? = null

    var facebookCallbackManager: CallbackManager? = null

    /**
     * Stays null unless GOOGLE was enabled at init; connecting starts as soon as it is built.
     */
    var googleApiClient: GoogleApiClient? = null

    fun init(
        app: Application,
        enableFacebookDataCollection: Boolean = false
    ) {
        // Must run before initGoogleApiClient, which reads a string resource through app.
        this.app = app

        if (ICAuth.defaultSocialProviders.contains(ICAuthSocialProvider.GOOGLE)) {
            initGoogleApiClient()
        }

        if (ICAuth.defaultSocialProviders.contains(ICAuthSocialProvider.FACEBOOK)) {
            initFacebookApi(enableFacebookDataCollection)
        }
    }

    /**
     * The activity is used only by the DIALOG branch; the bottom sheet is built without it.
     */
    fun getLoginUi(
        activity: FragmentActivity,
        loginOption: LoginOption =
            defaultLoginOption,
        loginListener: ICAuthLoginListener? =
            defaultLoginListener
    ): Any = when (loginOption) {
        LoginOption.BOTTOM_SHEET ->
            getBottomSheet(
                authLoginListener = loginListener
            )
        LoginOption.DIALOG ->
            getDialog(
                activity,
                authLoginListener = loginListener
            )
    }

    /**
     * Hands the activity, providers and listener to newInstance; the created fragment is not
     * returned from here.
     */
    fun getDialog(
        activity: FragmentActivity,
        provider: ICAuthProvider = ICAuth.defaultProvider,
        socialProviders: List<ICAuthSocialProvider> = ICAuth.defaultSocialProviders,
        authLoginListener: ICAuthLoginListener? = defaultLoginListener
    ) {
        ICAuthLoginDialogFragment.newInstance(
            activity,
            provider,
            socialProviders,
            authLoginListener
        )
    }

    fun getBottomSheet(
        provider: ICAuthProvider = ICAuth.defaultProvider,
        authLoginListener: ICAuthLoginListener? = defaultLoginListener
    ) = ICAuthLoginBottomSheetDialogFragment.newInstance(
        provider
    ).apply {
        // The listener is set as a property after creation rather than passed to newInstance.
        this.authLoginListener = authLoginListener
    }

    fun getWelcomeBackSheet() =
        ICAuthWelcomeBackBottomSheetDialogFragment()

    private fun initGoogleApiClient() {
        // Requests email, id, profile and an ID token for the web client id taken from resources.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken(app.getString(R.string.default_web_client_id))
            .requestProfile()
            .build()

        googleApiClient = GoogleApiClient.Builder(app)
            .addConnectionCallbacks(object: GoogleApiClient.ConnectionCallbacks {
                override fun onConnectionSuspended(cause: Int) {}

                override fun onConnected(bundle: Bundle?) {
                    if (googleApiClient?.isConnected == true)
                        googleApiClient?.connect()
                }
            })
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()

        googleApiClient?.connect()
    }

    private fun initFacebookApi(enableDataCollection: Boolean) {
        facebookLoginManager = LoginManager.getInstance()
        facebookCallbackManager = CallbackManager.Factory.create()

        // With the default false, Facebook automatic app event logging is turned off.
        FacebookSdk.setAutoLogAppEventsEnabled(enableDataCollection)
    }

}
