/*
 * Hosts the sign-in, registration, profile and opt-in screens in one child container and moves
 * between them. newInstance puts the flow in the arguments and keeps the callbacks in fields.
 * onViewCreated reads the flow and shows a first screen, or asks the view model for the profile.
 * The view model's results then drive the order: the profile screen if information is missing,
 * otherwise the BELRALIN opt-in, then the client opt-in, then completion. currentFragment
 * remembers the last screen shown so that back presses can be routed.
 */
package com.cysanix.fs.auth.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belralin.icutils.utils.observeNullable
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.ExpiredRefreshTokenException
import com.cysanix.fs.auth.data.InvalidRefreshTokenException
import com.cysanix.fs.auth.data.MalformedRefreshTokenException
import com.cysanix.fs.auth.ui.createprofile.CreateProfileAddressFragment
import com.cysanix.fs.auth.ui.createprofile.CreateProfileFragment
import com.cysanix.fs.auth.ui.forgotpassword.ForgotPasswordFragment
import com.cysanix.fs.auth.ui.forgotpassword.ForgotPasswordSuccessFragment
import com.cysanix.fs.auth.ui.optin.FanScoreOptInFragment
import com.cysanix.fs.auth.ui.reigsteraccount.RegisterAccountFragment
import com.cysanix.fs.auth.ui.signin.SignInFragment
import com.cysanix.fs.profile.FanScoreProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuthFragment : Fragment(), AuthNavigation {

    private lateinit var authViewModel: AuthViewModel
    /**
     * Only set through newInstance. When it is null, onSignUpComplete finishes the host activity
     * with RESULT_OK instead.
     */
    private var signUpCompletedListener: (() -> Unit)? = null
    /**
     * Called for auth errors other than refresh-token failures. When it is null, those errors have
     * no visible effect.
     */
    private var onUserAuthError: (() -> Unit)? = null

    private lateinit var authFlow: AuthFlow
    /**
     * Class name of the last screen passed to showFragment, and null until then. authBackPressed
     * compares against it.
     */
    private var currentFragment: String? = null

    /**
     * Both SHORT and FULL variants open the same first screen. Either FULL variant makes the
     * register and profile screens receive openingFullFlow = true; for example, SIGN_IN_FULL
     * followed by register gives true.
     */
    enum class AuthFlow {
        SIGN_IN_SHORT,
        SIGN_IN_FULL,
        SIGN_UP_SHORT,
        SIGN_UP_FULL,
        CHECK_PROFILE_COMPLETION,
        INCOMPLETE_PROFILE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here so that it exists before onViewCreated registers
        // observers on it.
        initAuthViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fanscore_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before any screen or profile request starts. They are tied
        // to viewLifecycleOwner, so they stop when the view is destroyed.
        observeAuthViewModel()
        // Precondition: the arguments must hold the flow stored by newInstance, or this cast
        // fails.
        authFlow = arguments?.getSerializable(AUTH_FLOW_EXTRA) as AuthFlow

        when(authFlow) {
            AuthFlow.SIGN_IN_SHORT,
            AuthFlow.SIGN_IN_FULL -> showSignInScreen()
            AuthFlow.SIGN_UP_SHORT,
            AuthFlow.SIGN_UP_FULL -> showRegisterAccountScreen()
            AuthFlow.INCOMPLETE_PROFILE -> showEditProfileScreen()
            // No screen is shown yet; the first screen follows from the hasMissingProfileInfo
            // result.
            AuthFlow.CHECK_PROFILE_COMPLETION -> authViewModel.getFanScoreUserProfile()
        }
    }

    private fun initAuthViewModel() {
        // Scoped to this fragment through the factory, which passes the profile repository, the io
        // scheduler and the main-thread scheduler.
        authViewModel = ViewModelProviders
            .of(this, AuthViewModel.AuthFragmentViewModelFactory(
                FanScoreProfile.profileRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            ))
            .get(AuthViewModel::class.java)
    }

    private fun observeAuthViewModel() {
        observeHasMissingProfileInfo()
        observeHasContactPreferences()
        observeUpdatedPrefsForClient()
        observeUserAuthError()
    }

    private fun observeHasMissingProfileInfo() {
        // A false value starts the fetch of contact opt-in preferences for both client ids, and
        // the answer arrives through hasContactPreferences.
        authViewModel.hasMissingProfileInfo.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showEditProfileScreen()
            } else {
                authViewModel.getContactOptInPreferences(
                    getString(R.string.fanscore_belralin_client_id),
                    getString(R.string.fanscore_client_id)
                )
            }
        })
    }

    private fun observeHasContactPreferences() {
        // When FanScoreAuth.showMarketingOptInScreens is false, every value ends the flow.
        authViewModel.hasContactPreferences.observeNullable(viewLifecycleOwner) {
            // A null or false preference both count as missing. The BelraLin opt-in is shown first,
            // and the client opt-in follows through updatedClient.
            if (it != true && FanScoreAuth.showMarketingOptInScreens) {
                showContactPreferenceOptInScreen("BELRALIN")
            } else {
                onSignUpComplete()
            }
        }
    }

    private fun observeUpdatedPrefsForClient() {
        // For example, "BELRALIN" with opt-in screens enabled shows the screen for
        // fanscore_client_id, and a later update carrying any other value completes the flow.
        authViewModel.updatedClient.observeNullable(viewLifecycleOwner) {
            // Only the BelraLin update leads on to the client's own opt-in screen. Any other
            // client, or a null value, ends the flow.
            if (it == "BELRALIN" && FanScoreAuth.showMarketingOptInScreens) {
                showContactPreferenceOptInScreen(getString(R.string.fanscore_client_id))
            } else {
                onSignUpComplete()
            }
        }
    }

    private fun observeUserAuthError() {
        authViewModel.userAuthError.observe(viewLifecycleOwner, EventObserver {
            // The three refresh-token exceptions are matched before the general Throwable branch,
            // so only they send the user back to sign-in.
            when (it) {
                is MalformedRefreshTokenException,
                is ExpiredRefreshTokenException,
                is InvalidRefreshTokenException -> showSignInScreen()
                is Throwable -> handleGenericAuthError()
            }
        })
    }

    private fun handleGenericAuthError() {
        // Without a callback, the error is dropped.
        onUserAuthError?.invoke()
    }

    override fun showSignInScreen(email: String?) {
        showFragment(SignInFragment.newInstance(email))
    }

    override fun showRegisterAccountScreen() {
        // The same test is repeated in showEditProfileScreen.
        val openingFullFlow = authFlow == AuthFlow.SIGN_UP_FULL
                || authFlow == AuthFlow.SIGN_IN_FULL
        showFragment(RegisterAccountFragment.newInstance(openingFullFlow))
    }

    override fun showEditProfileScreen() {
        val openingFullFlow = authFlow == AuthFlow.SIGN_UP_FULL
                || authFlow == AuthFlow.SIGN_IN_FULL
        showFragment(CreateProfileFragment.newInstance(openingFullFlow))
    }

    override fun showContactPreferenceOptInScreen(client: String) {
        showFragment(FanScoreOptInFragment.newInstance(client))
    }

    override fun onSignUpComplete() {
        // A non-null listener returns Unit, so run executes only when there is no listener. If the
        // fragment is detached, activity is null and nothing is finished.
        signUpCompletedListener?.invoke() ?: run {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun showForgotPasswordScreen() {
        showFragment(ForgotPasswordFragment.newInstance())
    }

    override fun showForgotPasswordSuccessScreen(email: String) {
        showFragment(ForgotPasswordSuccessFragment.newInstance(email))
    }

    override fun showProfileAddressScreen() {
        showFragment(CreateProfileAddressFragment.newInstance())
    }

    override fun authBackPressed(): Boolean {
        // Only the forgot-password screens intercept back: they return to sign-in and report true.
        // Once sign-in is shown, currentFragment changes, so the next back press returns false and
        // the caller handles it.
        return when (currentFragment) {
            ForgotPasswordFragment::class.java.name,
            ForgotPasswordSuccessFragment::class.java.name -> {
                showSignInScreen()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // The name is recorded before the commit. replace keeps one screen at a time and adds
        // nothing to the back stack, so back navigation depends on authBackPressed.
        currentFragment = fragment::class.java.name
        childFragmentManager
            .beginTransaction()
            .replace(R.id.auth_fragment, fragment)
            .commit()
    }

    companion object {

        private const val AUTH_FLOW_EXTRA = "AUTH_FLOW_EXTRA"

        /**
         * The flow goes in the arguments Bundle, while both callbacks are only assigned to fields
         * of this instance.
         */
        fun newInstance(
            flow: AuthFlow,
            signUpCompletedListener: (() -> Unit)? = null,
            onUserAuthError: (() -> Unit)? = null
        ): AuthFragment {
            val authFragment = AuthFragment()
            authFragment.signUpCompletedListener = signUpCompletedListener
            authFragment.onUserAuthError = onUserAuthError

            authFragment.arguments = Bundle().apply {
                putSerializable(AUTH_FLOW_EXTRA, flow)
            }

            return authFragment
        }
    }
}
