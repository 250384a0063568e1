/*
 * Collects an email address, enables the finish button only while the address matches
 * ValidationHelper.EMAIL_REGEX, and asks FanScoreAuth's repository to reset that account's
 * password. draw wires up the field's validation function, its text-change listener and the
 * button's click handler. Typing revalidates without showing errors, while a click validates with
 * errors shown before sending. The reset runs on the io scheduler and reports back on the main
 * thread: success moves the host FanScoreCreateAccountActivity to the forgot-password-complete
 * screen, and failure shows a snackbar.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.common.FanScoreEditText
import com.cysanix.fanscore2.ui.common.ValidationHelper
import com.cysanix.fs.auth.FanScoreAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.regex.Pattern

@Deprecated("Use FanScoreAuth library")
class FanScoreForgottenPasswordFragment : Fragment() {

    /**
     * Holds the in-flight reset request. Clearing it in onDestroyView disposes it, so its
     * callbacks, which call requireView, do not run after the view is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_fanscore_forgotten_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        draw()
    }

    private fun draw() {
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_edit_profile_forgot_password)
                .setValidationFunction { text: String -> text.isNotEmpty() && Pattern.matches(
                    ValidationHelper.EMAIL_REGEX, text.lowercase()) }
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_edit_profile_forgot_password)
                .setOnTextChange { validate(showError = false) }
        requireView().findViewById<Button>(R.id.fanscore_forgot_password_finish)
                ?.setOnClickListener {
                    // A click rechecks the field with errors shown, and the request is sent only
                    // when the email is valid.
                    if (validate()) {
                        forgotPassword { response ->
                            if (response)
                                (activity as? FanScoreCreateAccountActivity)?.navigateTo(
                                        FanScoreCreateAccountActivity.SCREEN_FORGOT_PASSWORD_COMPLETE)
                        }
                    }
                }
    }

    /**
     * Sets isEnabled and swaps the background drawable together, so the button's look matches its
     * state, then returns the field's result.
     */
    fun validate(showError: Boolean = true): Boolean {
        var isValid = true
        // With the single field, isValid ends up equal to that field's validate result.
        isValid = isValid && requireView().findViewById<FanScoreEditText>(
                R.id.fanscore_edit_profile_forgot_password).validate(showError)

        requireView().findViewById<Button>(
                R.id.fanscore_forgot_password_finish).isEnabled = isValid
        if (isValid) {
            requireView().findViewById<Button>(R.id.fanscore_forgot_password_finish)
                    .setBackgroundResource(R.drawable.fanscore_button_background)
        } else {
            requireView().findViewById<Button>(R.id.fanscore_forgot_password_finish)
                    .setBackgroundResource(R.drawable.fanscore_button_background_disabled)
        }

        return isValid
    }

    internal fun forgotPassword(callback: (Boolean) -> Unit) {
        // The email sent is the field's text as read when forgotPassword runs, not the lowercased
        // form used for validation.
        disposables.add(FanScoreAuth.authRepository
            .resetPassword(
                    email = requireView().findViewById<FanScoreEditText>(
                            R.id.fanscore_edit_profile_forgot_password
                    ).text
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   // The completion carries no value; success is reported simply as true.
                   callback(true)
               }, { e ->
                    Timber.e(e, "Error posting forgotten password")
                    // The snackbar is anchored to the fanscore_edit_password container; if that
                    // view is not found, only the callback runs.
                    requireView().findViewById<LinearLayout>(
                            R.id.fanscore_edit_password)?.let {
                        Snackbar.make(it, R.string.fanscore_forgot_password_error, Snackbar.LENGTH_LONG).show()
                    }
                    // draw's handler ignores false, so the user stays on this screen and can
                    // retry.
                    callback(false)
               }))
    }
}
