/*
 * Runs the sign-in screen. Text, focus and click events go to SignInViewModel, and the fragment
 * renders that view model's LiveData as field errors, the sign-in button's enabled state and an
 * error snackbar. On a successful sign-in it asks an AuthViewModel, scoped to the parent fragment,
 * to load the user profile. Both view models are created in onCreate so that they exist before
 * onViewCreated attaches the observers and listeners. Screen tracking starts in onStart and stops
 * in onStop.
 */
package com.cysanix.fs.auth.ui.signin

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.FanScoreAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import com.cysanix.fs.auth.ui.AuthNavigation
import com.cysanix.fs.auth.ui.AuthViewModel
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.common.hideKeyboard
import com.cysanix.fs.auth.ui.databinding.FragmentSignInBinding
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.tracker.Tracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SignInFragment : Fragment() {

    private var binding by viewBinding(FragmentSignInBinding::bind)

    private lateinit var authViewModel: AuthViewModel
    private lateinit var viewModel: SignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initAuthViewModel()
    }

    /**
     * Stores the inflated binding before returning its root, so that code in onViewCreated can
     * reach the views through binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return FragmentSignInBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders
            .of(
                this, SignInViewModelFactory(
                    FanScoreAuth.authRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Tracker()
                )
            )
            .get(SignInViewModel::class.java)
    }

    private fun initAuthViewModel() {
        // Without a parent fragment, authViewModel stays uninitialized, which is why
        // observeSignInSuccess checks isInitialized. Using the parent as the owner gives the same
        // instance to every fragment that asks the same parent for it.
        this.parentFragment?.let { parent ->
            authViewModel = ViewModelProviders
                .of(parent, AuthViewModel.AuthFragmentViewModelFactory(
                    FanScoreProfile.profileRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
                ))
                .get(AuthViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeShowEmailError()
        observeShowPasswordError()
        observeSignInSuccess()
        observeSignInError()
        observeInputsValid()
        // Runs before setupTextChangedListeners, so the prefilled email does not trigger
        // validateInputs and does not change the button state.
        populateEmailField()

        setupFocusChangedListeners()
        setupTextChangedListeners()
        setupClickListeners()

        binding.fanscoreSignInForgot.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Keep the default typeface for the password field while still masking its characters
        binding.fanscoreSignInPassword.typeface = Typeface.DEFAULT
        // The visible-password input type keeps the default font, and the transformation method
        // below does the actual masking.
        binding.fanscoreSignInPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.fanscoreSignInPassword.transformationMethod = PasswordTransformationMethod()
    }

    override fun onStart() {
        super.onStart()
        viewModel.startTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    private fun populateEmailField() {
        arguments?.let { bundle ->
            if (bundle.containsKey(EMAIL_EXTRA)) {
                binding.fanscoreSignInEmail.setText(bundle.getString(EMAIL_EXTRA))
            }
        }
    }

    private fun observeInputsValid() {
        // A null value counts as invalid. When both fields become valid, any errors shown earlier
        // by the focus observers are cleared at once.
        viewModel.inputsValid.observe(viewLifecycleOwner, { valid ->
            if (valid == true) {
                enableSignInButton()
                binding.signInPasswordLayout.error = null
                binding.signInEmailLayout.error = null
            } else {
                disableSignInButton()
            }
        })
    }

    private fun observeSignInError() {
        viewModel.signInError.observe(viewLifecycleOwner, { throwable ->
            val message = if (throwable is FanScoreAuthException) {
                getCustomErrorMessage(throwable)?.let {
                    getString(it)
                } ?: throwable.errorMessage!!
            } else {
                getString(R.string.fanscore_auth_ui__sign_in_error)
            }

            // The snackbar is shown only while the fragment still has a view.
            view?.let { v ->
                Snackbar.make(v, message, Snackbar.LENGTH_LONG).error()
            }
        })
    }

    private fun observeSignInSuccess() {
        viewModel.signInSuccess.observe(viewLifecycleOwner, {
            // Fetching the profile is skipped when there is no parent-scoped AuthViewModel, for
            // example when the fragment has no parent fragment.
            if (::authViewModel.isInitialized) {
                authViewModel.getFanScoreUserProfile()
            }
        })
    }

    private fun observeShowPasswordError() {
        viewModel.showPasswordError.observe(viewLifecycleOwner, { show ->
            if (show == true) {
                binding.signInPasswordLayout.error = getString(R.string.fanscore_auth_ui__sign_in_password_error)
            } else {
                binding.signInPasswordLayout.error = null
            }
        })
    }

    private fun observeShowEmailError() {
        viewModel.showEmailError.observe(viewLifecycleOwner, { show ->
            if (show == true) {
                binding.signInEmailLayout.error = getString(R.string.fanscore_auth_ui__sign_in_email_error)
            } else {
                binding.signInEmailLayout.error = null
            }
        })
    }

    private fun disableSignInButton() {
        binding.fanscoreSignInButton.isEnabled = false
    }

    private fun enableSignInButton() {
        binding.fanscoreSignInButton.isEnabled = true
    }

    private fun setupClickListeners() {
        binding.fanscoreSignInButton.setOnClickListener {
            // The click sends the raw field contents with no extra check here; the button can only
            // be pressed once inputsValid has enabled it.
            it.hideKeyboard()
            viewModel.onSignInButtonClicked(
                binding.fanscoreSignInEmail.text.toString(),
                binding.fanscoreSignInPassword.text.toString()
            )
        }
        // Navigation may be handled by the parent fragment and/or the hosting activity
        binding.fanscoreSignUpButton.setOnClickListener {
            (this.parentFragment as? AuthNavigation)?.let { nav ->
                nav.showRegisterAccountScreen()
            }
            (this.activity as? AuthNavigation)?.let { nav ->
                nav.showRegisterAccountScreen()
            }
        }
        // Like sign-up, the forgot-password click is forwarded to the parent fragment and to the
        // activity alike, so both can react if both implement AuthNavigation.
        binding.fanscoreSignInForgot.setOnClickListener {
            (this.parentFragment as? AuthNavigation)?.let { nav ->
                nav.showForgotPasswordScreen()
            }
            (this.activity as? AuthNavigation)?.let { nav ->
                nav.showForgotPasswordScreen()
            }
        }
    }

    private fun setupTextChangedListeners() {
        binding.fanscoreSignInEmail.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Each watcher reads both fields again, so a change to either one re-checks the
                // pair. For example, with a valid email and the password still empty, every
                // keystroke in the email field posts false.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.validateInputs(
                        binding.fanscoreSignInEmail.text.toString(),
                        binding.fanscoreSignInPassword.text.toString()
                    )
                }
            })
        binding.fanscoreSignInPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.fanscoreSignInEmail.text.toString(),
                    binding.fanscoreSignInPassword.text.toString()
                )
            }
        })
    }

    private fun setupFocusChangedListeners() {
        // The error state is only evaluated when a field loses focus, so no error appears while
        // the user is still typing there.
        binding.fanscoreSignInEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onEmailFocusChanged(binding.fanscoreSignInEmail.text.toString())
        }
        binding.fanscoreSignInPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onPasswordFocusChanged(binding.fanscoreSignInPassword.text.toString())
        }
    }

    companion object {
        /**
         * A null email gives an empty arguments bundle, so populateEmailField finds no key and
         * leaves the field blank.
         */
        fun newInstance(email: String?) = SignInFragment().apply {
            arguments = Bundle().apply {
                email?.let {
                    putString(EMAIL_EXTRA, it)
                }
            }
        }

        private const val EMAIL_EXTRA = "EMAIL_EXTRA"
    }
}
