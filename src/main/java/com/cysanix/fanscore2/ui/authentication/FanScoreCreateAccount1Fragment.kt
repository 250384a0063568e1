/*
 * Drives the first account-creation screen: it validates email and password as the user types and,
 * on Next, hands them to FanScoreCreateAccount1ViewModel. Three LiveData streams from the view
 * model decide what follows: success moves the host FanScoreCreateAccountActivity to its next
 * fragment, an existing account offers a jump to sign-in with the email carried over, and a
 * registration error shows a snackbar. Navigation goes through the host activity, so it has effect
 * only when that activity is the host.
 */
package com.cysanix.fanscore2.ui.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.error
import com.cysanix.fanscore2.ui.common.FanScoreEditText
import com.cysanix.fanscore2.ui.common.ValidationHelper
import com.cysanix.fanscore2.ui.main.FanScoreChildFragment
import com.cysanix.fanscore2.ui.main.FanScoreCreateAccountActivity
import java.util.regex.Pattern
import javax.inject.Inject

@Deprecated(message = "Use FanScoreAuth library")
class FanScoreCreateAccount1Fragment : FanScoreChildFragment() {

    private lateinit var viewModel : FanScoreCreateAccount1ViewModel

    @Inject
    lateinit var viewModelFactory : FanScoreCreateAccount1ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, because viewModelFactory is lateinit and is
        // filled only here.
        FanScore.fanScoreComponent.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FanScoreCreateAccount1ViewModel::class.java)
        // The safe cast makes each navigation do nothing when another activity hosts this
        // fragment.
        viewModel.registerAccountComplete.observe(this, Observer {
            (activity as? FanScoreCreateAccountActivity)?.nextFragment()
        })
        viewModel.accountAlreadyExists.observe(this, Observer {
            showAccountAlreadyExistsError()
        })
        viewModel.registerAccountError.observe(this, Observer {
            showGenericNetworkError()
        })
    }

    /**
     * view is null once the fragment's view has been destroyed, and then no message is shown.
     */
    private fun showGenericNetworkError() {
        view?.let {
            val sb = Snackbar.make(it, R.string.fanscore_register_error, Snackbar.LENGTH_LONG)
            sb.error()
        }
    }

    private fun showAccountAlreadyExistsError() {
        view?.let {
            // The action reads the email field at tap time, passes it to the host to prefill
            // sign-in, then switches to that screen.
            val sb = Snackbar.make(it, R.string.fanscore_register_account_exists, Snackbar.LENGTH_LONG)
                .setAction(R.string.fanscore_register_account_exists_button, {
                    (activity as? FanScoreCreateAccountActivity)?.setPrePopulateLoginEmail(
                        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_email).text
                    )
                    (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_SIGN_IN)
                })
            sb.error()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fanscore_create_an_account_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.fanscore_already_have_account)?.let {
            // The sign-in link is shown and given its click handler only when the resource flag is
            // true; otherwise it is hidden.
            it.visibility = if (resources.getBoolean(R.bool.fanscore_show_create_sign_in_flow_links)) {
                requireView().findViewById<View>(R.id.fanscore_already_have_account)?.setOnClickListener {
                    (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_SIGN_IN)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // An email passes when non-empty and its lowercased form matches EMAIL_REGEX, so letter
        // case alone never causes a rejection.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_email).setValidationFunction { text ->
            text.length > 0 && Pattern.matches(ValidationHelper.EMAIL_REGEX, text.lowercase())
        }

        // Only length is checked: "abcdefgh" (8 characters) passes, "abcdefg" (7) fails.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_password).setValidationFunction { text ->
            text.length > 0 && text.length >= 8
        }

        // Typing revalidates silently, so the Next button's state follows the input without
        // showing errors mid-entry.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_password).setOnTextChange {
            validate(false)
        }

        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_email).setOnTextChange {
            validate(false)
        }

        requireView().findViewById<Button>(R.id.fanscore_create_an_account_next).setOnClickListener {
            // Unlike the text-change path, a click validates with errors shown, and only valid
            // input reaches the view model.
            if (validate()) {
                viewModel.onCreateAccountClicked(requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_email).text, requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_password).text)
            }
        }

        view.findViewById<View>(R.id.fanscore_create_an_account_terms)?.setOnClickListener {
            // The terms URL comes from a string resource, and opening it is left to the view
            // model.
            viewModel.navigateToTerms(getString(R.string.fanscore_create_an_account_terms_url))
        }
    }

    override fun onResume() {
        super.onResume()
        // Both fields are emptied every time the fragment resumes, for example on returning from
        // the sign-in screen.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_email).setText("")
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_password).setText("")
    }

    /**
     * Returns whether both fields are valid and sets Next's enabled state and background to match;
     * showError decides whether invalid fields display their errors.
     */
    private fun validate(showError: Boolean = true): Boolean {
        // Every field is validated, so each one can show its own error
        var isValid = true
        isValid = isValid and requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_email).validate(showError)
        isValid = isValid and requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_password).validate(showError)
        requireView().findViewById<Button>(R.id.fanscore_create_an_account_next).isEnabled = isValid
        if (isValid) {
            requireView().findViewById<Button>(R.id.fanscore_create_an_account_next).setBackgroundResource(R.drawable.fanscore_button_background)
        } else {
            requireView().findViewById<Button>(R.id.fanscore_create_an_account_next).setBackgroundResource(R.drawable.fanscore_button_background_disabled)
        }
        return isValid
    }
}
