/*
 * Lets the user request a password reset by typing an email address twice. The view model is built
 * in onCreate from the auth repository, an IO scheduler, a main-thread scheduler and a tracker.
 * onViewCreated then observes its LiveData and passes each text change, focus loss and button tap
 * back to it. Validation results come back as field errors and as the enabled state of the submit
 * button. The outcome of the request either shows a Snackbar or navigates on, and tracking runs
 * from onStart to onStop.
 */
package com.cysanix.fs.auth.ui.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.FanScoreAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import com.cysanix.fs.auth.ui.AuthNavigation
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.common.hideKeyboard
import com.cysanix.fs.auth.ui.databinding.FragmentFanscoreForgotPasswordBinding
import com.cysanix.fs.tracker.Tracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForgotPasswordFragment : Fragment() {

    companion object {

        /**
         * The callback is kept in a plain field, not in the arguments bundle. It is only called on
         * success when the parent fragment is not an AuthNavigation.
         */
        fun newInstance(onPasswordResetAction: (() -> Unit)? = null) = ForgotPasswordFragment().apply {
            this.onPasswordResetAction = onPasswordResetAction
        }
    }

    private var onPasswordResetAction: (() -> Unit)? = null

    /**
     * Assigned in onCreateView and read by every observer and listener below, all of which are
     * registered from onViewCreated.
     */
    private var binding: FragmentFanscoreForgotPasswordBinding by viewBinding(FragmentFanscoreForgotPasswordBinding::bind)

    private lateinit var viewModel: ForgotPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onViewCreated so that the view model already exists when the
        // view observers and onStart use it.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // Inflated without a parent container; the root of this layout is the ConstraintLayout
        // that the method declares it returns.
        binding = FragmentFanscoreForgotPasswordBinding.inflate(inflater)
        return binding.root
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same instance comes back after a configuration change,
        // and the factory is only used when no instance exists yet.
        viewModel =
            ViewModelProviders.of(
                this,
                ForgotPasswordViewModelFactory(
                    FanScoreAuth.authRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Tracker()
                )
            )
                .get(ForgotPasswordViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeShowEmailError()
        observeShowConfirmEmailError()
        observeResetPasswordSuccess()
        observeResetPasswordError()
        observeInputsValid()
        setupFocusChangedListeners()
        setupTextChangedListeners()
        // Hides the keyboard first, then submits only the first email field; the confirm field
        // takes part only in validation.
        binding.fanscoreForgotPasswordButton.setOnClickListener {
            it.hideKeyboard()
            viewModel.onResetPasswordButtonClicked(binding.forgotPasswordEmail.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopTracking in onStop, so tracking covers only the time the screen is
        // started.
        viewModel.startTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    private fun observeResetPasswordError() {
        viewModel.resetPasswordError.observe(
            viewLifecycleOwner,
            skipStale(viewModel.resetPasswordError, Observer {
                // A FanScoreAuthException uses its custom message resource when
                // getCustomErrorMessage returns one, and otherwise its own errorMessage. Any other
                // error falls back to the generic forgot-password string.
                val errorMessage =
                    if (it is FanScoreAuthException) {
                        it.getCustomErrorMessage()?.let { customErrorMsgResId ->
                            getString(customErrorMsgResId) ?: it.errorMessage
                        } ?: run {
                            it.errorMessage
                        }
                    } else {
                        getString(R.string.fanscore_auth_ui__forgot_password_error)
                    }
                // The Snackbar is anchored to the fragment's view and is only shown while that
                // view exists.
                view?.let { view ->
                    Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG)
                        .error()
                }
            })
        )
    }

    private fun observeResetPasswordSuccess() {
        viewModel.resetPasswordSuccess.observe(
            viewLifecycleOwner,
            skipStale(viewModel.resetPasswordSuccess, Observer {
                // Inside an AuthNavigation parent, the entered email is handed to its success
                // screen. Otherwise the callback given to newInstance runs, and nothing happens if
                // that callback was null.
                if (parentFragment is AuthNavigation) {
                    (parentFragment as? AuthNavigation)?.showForgotPasswordSuccessScreen(
                        binding.forgotPasswordEmail.text.toString()
                    )
                } else {
                    onPasswordResetAction?.invoke()
                }
            })
        )
    }

    // Ignores the value already held when the observer is registered, so a recreated view does
    // not act on an earlier result again.
    private fun <T> skipStale(live: LiveData<T>, observer: Observer<T>): Observer<T> {
        // Captured once at registration, because LiveData hands its current value to a newly
        // registered observer as soon as the owner is active.
        val stale = live.value
        var skip = stale != null
        return Observer {
            // Example: the view is recreated while resetPasswordSuccess still holds result R, so
            // stale is R and skip is true. The immediate redelivery of R is swallowed, and a later
            // result is passed on. The check compares identity, so an equal but new object still
            // gets through.
            if (skip && it === stale) {
                skip = false
            } else {
                // Skip is cleared on the first value either way, so at most one delivery is ever
                // dropped.
                skip = false
                observer.onChanged(it)
            }
        }
    }

    private fun observeShowConfirmEmailError() {
        viewModel.showConfirmEmailError.observe(
            viewLifecycleOwner,
            Observer {
                // A null value counts as false and clears the error.
                if (it == true) {
                    binding.forgotPasswordConfirmEmailLayout.error =
                        getString(R.string.fanscore_auth_ui__forgot_password_email_error)
                } else {
                    binding.forgotPasswordConfirmEmailLayout.error = null
                }
            }
        )
    }

    private fun observeShowEmailError() {
        viewModel.showEmailError.observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) {
                    binding.forgotPasswordEmailLayout.error =
                        getString(R.string.fanscore_auth_ui__forgot_password_email_error)
                } else {
                    binding.forgotPasswordEmailLayout.error = null
                }
            }
        )
    }

    private fun observeInputsValid() {
        viewModel.inputsValid.observe(
            viewLifecycleOwner,
            Observer {
                // Valid inputs clear both field errors as well as enabling the button. Invalid
                // inputs only disable it and leave any error that the two error observers set.
                if (it == true) {
                    enableSignInButton()
                    binding.forgotPasswordEmailLayout.error = null
                    binding.forgotPasswordConfirmEmailLayout.error = null
                } else {
                    disableSignInButton()
                }
            }
        )
    }

    /**
     * Enabled state, background and text colour change together, so the button's look matches
     * whether it accepts taps.
     */
    private fun disableSignInButton() {
        binding.fanscoreForgotPasswordButton.isEnabled = false
        binding.fanscoreForgotPasswordButton.setBackgroundResource(R.drawable.fanscore_auth_ui__button_background_disabled)
        binding.fanscoreForgotPasswordButton.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.fanscore_auth_ui_disabled_button_text_color)
        )
    }

    private fun enableSignInButton() {
        binding.fanscoreForgotPasswordButton.isEnabled = true
        binding.fanscoreForgotPasswordButton.setBackgroundResource(R.drawable.fanscore_auth_ui__button_background_enabled)
        binding.fanscoreForgotPasswordButton.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.fanscore_auth_ui__enabled_button_text_color)
        )
    }

    private fun setupFocusChangedListeners() {
        binding.forgotPasswordEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus == false) {
                viewModel.onEmailFocusChanged(binding.forgotPasswordEmail.text.toString())
            }
        }
        binding.forgotPasswordConfirmEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus == false) {
                viewModel.onConfirmEmailFocusChanged(binding.forgotPasswordConfirmEmail.text.toString())
            }
        }
    }

    private fun setupTextChangedListeners() {
        binding.forgotPasswordEmail.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // A change in either field sends both current texts, so the pair is rechecked
                // after each edit to either one.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.validateInputs(binding.forgotPasswordEmail.text.toString(), binding.forgotPasswordConfirmEmail.text.toString())
                }
            }
        )

        binding.forgotPasswordConfirmEmail.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.validateInputs(binding.forgotPasswordEmail.text.toString(), binding.forgotPasswordConfirmEmail.text.toString())
                }
            }
        )
    }
}
