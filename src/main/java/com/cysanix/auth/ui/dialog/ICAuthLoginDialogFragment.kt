/*
 * Shows a full-screen login dialog that takes an email and password or a social sign-in, and
 * reports the outcome to a listener. newInstance packs the email provider and a comma-joined
 * social provider list into the arguments. onViewCreated reveals the matching social buttons,
 * wires clicks to the view model and observes its LiveData. Google results return through
 * onActivityResult; every other result goes to the shared Facebook callback manager. A non-null
 * loginToken dismisses the dialog with success, a null one shows an error toast, and dismissing
 * without a token reports cancellation.
 */
package com.cysanix.auth.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.cysanix.auth.common.showWebLink
import com.cysanix.auth.common.toast
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.social.ICAuthSocialProvider
import com.cysanix.auth.ui.ICAuthLoginListener
import com.cysanix.auth.ui.ICAuthUi
import com.cysanix.auth.ui.R
import com.cysanix.tracker.core.startScreenTracking
import com.cysanix.tracker.core.models.Screen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ICAuthLoginDialogFragment : DialogFragment() {

    /**
     * Built on first use in createViewModel, and hands the io scheduler and the Android
     * main-thread scheduler to the view model.
     */
    private val viewModelFactory : ICAuthLoginViewModelFactory  by lazy {
        ICAuthLoginViewModelFactory(Schedulers.io(), AndroidSchedulers.mainThread())
    }
    /**
     * Assigned in onCreate; click handlers, observers and onDismiss all read it, so they depend on
     * onCreate having run first.
     */
    private lateinit var viewModel: ICAuthLoginViewModel

    /**
     * Set by newInstance before the dialog is shown, and null-checked at each use.
     */
    var authLoginListener: ICAuthLoginListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()
        lifecycle.startScreenTracking(Screen(getString(R.string.ic_auth_login_screen_tracking_name)), activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.auth_ui_layout_login_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // setFullScreen runs here because the dialog window exists by onStart; if the dialog or
        // window is null, it does nothing.
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Buttons are revealed before listeners are attached. Observers use viewLifecycleOwner, so
        // they stop when the view is destroyed, and on start they receive any value the LiveData
        // already holds.
        initLoginButtons(view)
        handleActions(view)
        observeShowPassword()
        observeLoginAttempt()
        observeLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with SOCIAL_REQUEST_CODE are treated as Google sign-in; all others go to the
        // Facebook callback manager, which in turn calls the callback registered in
        // onFacebookClicked.
        if (requestCode == SOCIAL_REQUEST_CODE) {
            // A null data intent skips both branches, so no toast appears.
            data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }?.let { result ->
                if (result.isSuccess) {
                    Timber.i("Google Sign in Success: ${result.signInAccount?.displayName}")
                    viewModel.onGoogleSignInSuccess(result)
                } else {
                    context?.toast(getString(R.string.auth_ui_failed_to_login))
                    Timber.e(Exception())
                }
            }
        } else {
            ICAuthUi.facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ICAuthLoginViewModel::class.java)
    }

    /**
     * Matching the parent in both directions with a transparent window background lets the
     * inflated layout fill the screen edge to edge.
     */
    private fun setFullScreen() {
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Buttons are only ever made visible here, so a missing argument leaves both at their layout
     * visibility.
     */
    private fun initLoginButtons(view: View) {
        // "GOOGLE,FACEBOOK" splits into [GOOGLE, FACEBOOK] and shows both buttons. An empty string
        // yields an empty list, which avoids calling valueOf(""); valueOf needs every piece to be
        // an exact enum constant name and throws otherwise.
        arguments?.getString(SOCIAL_PROVIDERS)
            ?.let { providers ->
                if (providers.isNotEmpty()) {
                    providers.split(",")
                        .map { ICAuthSocialProvider.valueOf(it) }
                } else {
                    listOf()
                }
            }
            ?.let { providers ->
                if (providers.contains(ICAuthSocialProvider.GOOGLE)) {
                    (view.findViewById(R.id.auth_ui_login_google_button) as ImageButton).visibility = View.VISIBLE
                }

                if (providers.contains(ICAuthSocialProvider.FACEBOOK)) {
                    (view.findViewById(R.id.auth_ui_login_facebook_button) as ImageButton).visibility = View.VISIBLE
                }
            }
    }

    private fun handleActions(view: View) {
        (view.findViewById(R.id.auth_ui_reveal_pw_image_view) as ImageView).setOnClickListener { v ->
            viewModel.onEyeSelected(v.isSelected)
        }

        (view.findViewById(R.id.auth_ui_login_facebook_button) as ImageButton).setOnClickListener { onFacebookClicked() }

        (view.findViewById(R.id.auth_ui_login_google_button) as ImageButton).setOnClickListener {
            // The !! throws if ICAuthUi.googleApiClient has not been set before the button is
            // tapped.
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(ICAuthUi.googleApiClient!!)
            startActivityForResult(signInIntent, SOCIAL_REQUEST_CODE)
        }

        view.let { view -> (view.findViewById(R.id.auth_ui_forgot_password_text_view) as TextView).setOnClickListener { onForgotPasswordClicked() } }

        view.let { view -> (view.findViewById(R.id.auth_ui_login_email_button) as Button).setOnClickListener {
            // Fields are read at click time without checks here; validity is queried from the view
            // model only after a null token arrives.
            val email = (view.findViewById(R.id.auth_ui_email_edit_text) as EditText).text.toString()
            val password = (view.findViewById(R.id.auth_ui_password_edit_text) as EditText).text.toString()
            val provider = arguments?.get(PROVIDER) as ICAuthProvider
            viewModel.onLoginClicked(email, password, provider)
        } }
    }

    /**
     * Does nothing when ICAuthUi.facebookLoginManager is null. The login result comes back through
     * onActivityResult's else branch.
     */
    private fun onFacebookClicked() {
        ICAuthUi.facebookLoginManager?.let { loginManager ->
            loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            loginManager.registerCallback(ICAuthUi.facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    viewModel.onFacebookSignInSuccess(loginResult)
                }

                override fun onCancel() {
                    // Cancelling only logs, and the dialog stays open.
                    Timber.i("Login with Facebook cancelled")
                }

                override fun onError(exception: FacebookException) {
                    context?.toast(getString(R.string.auth_ui_failed_to_login))
                    Timber.e(exception)
                }
            })
            // Only the "email" read permission is requested.
            loginManager.logInWithReadPermissions(this, listOf("email"))
        }
    }

    private fun observeShowPassword() {
        // The eye icon sends its current selected state, and this observer applies whatever state
        // the view model emits. True removes the transformation and shows plain text, while false
        // masks the text again.
        viewModel.showPassword.observe(viewLifecycleOwner, Observer<Boolean> { isSelected ->
            isSelected?.let { selected ->
                view?.findViewById<ImageView>(R.id.auth_ui_reveal_pw_image_view)?.isSelected = selected
                view?.findViewById<EditText>(R.id.auth_ui_password_edit_text)?.let { passwordEditText ->
                    passwordEditText.transformationMethod = if (selected) null else PasswordTransformationMethod()
                    // Moves the cursor after the last character so typing continues at the end.
                    passwordEditText.setSelection(passwordEditText.text.length)
                }
            }
        })
    }

    private fun observeLoginAttempt() {
        // True disables the button and dims it to 0.5 alpha, and false enables it at full alpha.
        // Null disables the button but keeps alpha at 1.
        viewModel.loginAttempt.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
            view?.findViewById<Button>(R.id.auth_ui_login_email_button)?.let { loginEmailButton ->
                loginEmailButton.isEnabled = isLoading == false
                loginEmailButton.alpha = if (isLoading == true) 0.5f else 1f
            }
        })
    }

    private fun observeLogin() {
        // The token is already non-null when this runs, so the later onDismiss does not report a
        // cancellation.
        val onLoginSuccess = { token: String ->
            dismiss()
            authLoginListener?.onLoginSuccess(token)
        }

        // Both invalid gives the combined email/password message. (false, true) enters the first
        // branch and shows the invalid-email message, (true, false) shows invalid password, and
        // (true, true) shows the generic failure.
        val onLoginError = { isEmailValid: Boolean, isPwValid: Boolean ->
            when {
                (isEmailValid || isPwValid) -> {
                    when {
                        !isEmailValid -> context?.toast(getString(R.string.auth_ui_invalid_email))
                        !isPwValid -> context?.toast(getString(R.string.auth_ui_invalid_password))
                        else -> context?.toast(getString(R.string.auth_ui_failed_to_login))
                    }
                }
                else -> {
                    context?.toast(getString(R.string.auth_ui_invalid_email_password))
                }
            }
        }

        viewModel.loginToken.observe(viewLifecycleOwner, Observer<String?> {
            // The keyboard is hidden on every emission, for both success and failure.
            forceHideKeyboard()
            if (it != null) {
                onLoginSuccess(it)
            } else {
                onLoginError(viewModel.isEmailValid(), viewModel.isPasswordValid())
            }
        })
    }

    /**
     * Only acts when the input method manager reports itself active.
     */
    private fun forceHideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.takeIf { imm -> imm.isActive }?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun onForgotPasswordClicked() {
        // The link text comes from a string resource and is opened by the showWebLink extension.
        getString(R.string.auth_ui_forgot_your_password_link).showWebLink(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal while loginToken holds null, including one after a failed attempt, counts
        // as a cancellation and passes the view model's customActionData.
        if (viewModel.loginToken.value == null) {
            authLoginListener?.onLoginCancelled(viewModel.customActionData)
        }
    }

    companion object {
        private const val SOCIAL_PROVIDERS = "socialProviders"
        private const val PROVIDER = "provider"
        /**
         * Any activity result with a different code is forwarded to the Facebook callback manager.
         */
        private const val SOCIAL_REQUEST_CODE = 655
        private const val LOGIN_FRAGMENT_TAG = "LOGIN_FRAGMENT_TAG"

        /**
         * Returns nothing; it builds the fragment and shows it immediately under
         * LOGIN_FRAGMENT_TAG. An empty socialProviders list is stored as an empty string, so no
         * social button is shown.
         */
        fun newInstance(activity: FragmentActivity, provider: ICAuthProvider, socialProviders: List<ICAuthSocialProvider>, authLoginListener: ICAuthLoginListener?) {
            val login = ICAuthLoginDialogFragment()
            login.authLoginListener = authLoginListener
            val bundle = Bundle().apply {
                // Reading it back with a non-null cast throws if the argument is absent.
                putSerializable(PROVIDER, provider)
                putString(SOCIAL_PROVIDERS, socialProviders.joinToString(","))
            }
            login.arguments = bundle
            login.show(activity.supportFragmentManager, LOGIN_FRAGMENT_TAG)
        }
    }
}
