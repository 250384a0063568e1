/*
 * Sign-in screen: it inflates the sign-in layout, gives the email and password fields validation
 * rules, and re-checks both silently on every text change so the sign-in button's enabled state
 * and background follow form validity. A tap on the button runs a full validation that shows field
 * errors, then calls FanScoreAuth's login on the io scheduler and handles the result on the main
 * thread. Success finishes the host activity with RESULT_OK. Login subscriptions are collected in
 * one CompositeDisposable that is cleared when the view is destroyed, and onResume refills the
 * email from the activity and blanks the password.
 */
package com.cysanix.fanscore2.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.common.FanScoreEditText
import com.cysanix.fanscore2.ui.common.ValidationHelper
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.AccountLockedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.regex.Pattern

class FanScoreLoginFragment : FanScoreChildFragment() {

    /**
     * Holds in-flight login subscriptions; onDestroyView uses clear() rather than dispose(), so
     * the container still accepts new subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fanscore_sign_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.fanscore_dont_have_account)?.let {
            // A bool resource decides the link: when true, the button is shown and opens the
            // register screen; when false, it is hidden and gets no click listener.
            it.visibility = when (resources.getBoolean(R.bool.fanscore_show_create_sign_in_flow_links)) {
                true -> {
                    requireView().findViewById<Button>(R.id.fanscore_dont_have_account)?.setOnClickListener {
                        (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_REGISTER)
                    }
                    View.VISIBLE
                }
                false -> View.GONE
            }
        }

        requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_email)
            .setValidationFunction {
                return@setValidationFunction when {
                    it.isNotEmpty() && Pattern.matches(ValidationHelper.EMAIL_REGEX, it.lowercase().trim()) -> true
                    else -> false
                }
            }

        requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password)
            .setValidationFunction {
                return@setValidationFunction when {
                    // A 7-character password fails and an 8-character one passes; no other rule is
                    // applied.
                    it.isNotEmpty() && it.length >= PASSWORD_MIN_LENGTH -> true
                    else -> false
                }
            }

        requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password)
            .setOnTextChange {
                // false updates the button state while typing without showing error messages on
                // the fields.
                validate(false)
            }

        requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_email).setOnTextChange {
            validate(false)
        }

        requireView().findViewById<Button>(R.id.fanscore_sign_in_button)?.setOnClickListener() {
            // The default showError = true shows errors on both fields, and login starts only when
            // both pass.
            if (validate()) {
                disposables.add(FanScoreAuth.authRepository.login(
                    requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_email).text,
                    requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password).text
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // With a null activity, both the result and the finish are skipped.
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        },
                        { error ->
                            when (error) {
                                is AccountLockedException -> {
                                    // A locked account shows the exception's errorMessage in a
                                    // dialog; any other error is logged and shown as a snackbar on
                                    // the view passed to onViewCreated.
                                    AlertDialog.Builder(requireContext())
                                        .setMessage(error.errorMessage)
                                        .setPositiveButton(R.string.fanscore_auth_ui__dialog_ok) { dialog, _ ->
                                            dialog.dismiss()
                                        }.show()
                                }
                                else -> {
                                    Timber.e(error, "Error login new account")
                                    Snackbar.make(view, R.string.fanscore_login_error, Snackbar.LENGTH_LONG).show()
                                }
                            }
                        }
                    ))
            }
        }

        requireView().findViewById<Button>(R.id.fanscore_sign_in_forgot)?.setOnClickListener {
            (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_FORGOT_PASSWORD)
        }
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the host to be FanScoreCreateAccountActivity. The password is cleared
        // on every resume, even when the user only left the screen briefly.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_email).setText(
            (activity as FanScoreCreateAccountActivity).prePopulateLoginEmail
        )
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password).setText("")
    }

    override fun onDestroyView() {
        // Clearing before super drops pending login callbacks, which would otherwise call
        // requireView or requireContext after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    fun validate(showError: Boolean = true): Boolean {
        // Both fields are validated before the results are combined, so each shows its own error
        // even when the email has already failed.
        val emailValid = requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_email).validate(showError)

        val passwordValid = requireView().findViewById<FanScoreEditText>(R.id.fanscore_sign_in_password).validate(showError)

        val formValid = emailValid && passwordValid

        requireView().findViewById<Button>(R.id.fanscore_sign_in_button).isEnabled = formValid

        // The background drawable is swapped together with isEnabled, so the button looks disabled
        // whenever it cannot be tapped.
        if (formValid) {
            requireView().findViewById<Button>(R.id.fanscore_sign_in_button)
                .setBackgroundResource(
                    R.drawable.fanscore_button_background
                )
        } else {
            requireView().findViewById<Button>(R.id.fanscore_sign_in_button)
                .setBackgroundResource(
                    R.drawable.fanscore_button_background_disabled
                )
        }

        return formValid
    }

    companion object {
        /**
         * Minimum password length used by the password validator.
         */
        private const val PASSWORD_MIN_LENGTH = 8
    }
}
