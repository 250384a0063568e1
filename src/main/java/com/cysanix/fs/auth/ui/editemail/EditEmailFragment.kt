/*
 * This screen lets the user change their account email by entering a new email and their password.
 * The fragment fetches an EditEmailViewModel in onCreate. In onViewCreated it subscribes to the
 * view model's LiveData and wires text, focus and click listeners that pass the field contents to
 * it. Each edit to either field revalidates both fields, which sets whether the submit button is
 * enabled and its colour; leaving a field shows or clears that field's inline error. A click
 * disables the button and starts the update: success goes back, and failure re-enables the button
 * if the inputs are still valid and shows a snackbar.
 */
package com.cysanix.fs.auth.ui.editemail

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.databinding.FragmentEditEmailBinding
import com.cysanix.fs.tracker.Tracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditEmailFragment : Fragment() {

    /**
     * Assigned in onCreateView before any observer or listener reads it.
     */
    private var binding: FragmentEditEmailBinding by viewBinding(FragmentEditEmailBinding::bind)
    private lateinit var viewModel: EditEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the view model is looked up once per fragment instance;
        // ViewModelProviders hands back the stored instance across configuration changes.
        initViewModel()
    }

    private fun initViewModel() {
        // A factory is built on every call, but ViewModelProviders only invokes it when no
        // EditEmailViewModel is stored for this fragment yet.
        viewModel = ViewModelProviders
                .of(this,
                        EditEmailViewModelFactory(
                                FanScoreAuth.authRepository,
                                Schedulers.io(),
                                AndroidSchedulers.mainThread(),
                                Tracker()
                        ))
                .get(EditEmailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        // Inflated without the container, and binding.root becomes the fragment's view, which is
        // why the return type is ConstraintLayout.
        binding = FragmentEditEmailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again for each new view.
        observeShowEmailError()
        observeShowPasswordError()
        observeInputsValid()
        observeUpdateEmailError()
        observeUpdateEmailSuccess()

        setupOnFocusChangedListeners()
        setupOnTextChangedListeners()
        setupOnClickListeners()

        // Visible-password input type keeps the default typeface; the transformation still masks the text
        binding.editEmailPassword.typeface = Typeface.DEFAULT
        binding.editEmailPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.editEmailPassword.transformationMethod = PasswordTransformationMethod()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopTracking in onStop, so a screen view is tracked only while the fragment
        // is started.
        viewModel.startTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    private fun observeUpdateEmailSuccess() {
        viewModel.updateEmailSuccess.observe(viewLifecycleOwner, Observer {
            // Success closes the screen by passing control to the activity's back handling.
            requireActivity().onBackPressed()
        })
    }

    private fun observeUpdateEmailError() {
        viewModel.updateEmailError.observe(viewLifecycleOwner, Observer {
            // The click handler disabled the button, so on failure it is re-enabled only if the
            // current inputs still validate; a null value counts as invalid.
            binding.editEmailButton.isEnabled = viewModel.inputsValid.value == true
            // A snackbar needs an anchor view, so none is shown when the view is null.
            view?.let {
                Snackbar
                        .make(it, R.string.fanscore_auth_ui__edit_email_error, Snackbar.LENGTH_LONG)
                        .error()
            }
        })
    }

    private fun observeInputsValid() {
        viewModel.inputsValid.observe(viewLifecycleOwner, Observer {
            // A null value, meaning not yet validated, takes the disabled branch. Until
            // inputsValid is first set, the button keeps the state defined in the layout.
            if (it == true) {
                binding.editEmailButton.isEnabled = true
                binding.editEmailButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fanscore_auth_ui__primary_color))
            } else {
                binding.editEmailButton.isEnabled = false
                binding.editEmailButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fanscore_auth_ui__disabled_button_color))
            }
        })
    }

    private fun observeShowPasswordError() {
        viewModel.showPasswordError.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                binding.editEmailPasswordLayout.error = getString(R.string.fanscore_auth_ui__register_account_password_error)
            } else {
                binding.editEmailPasswordLayout.error = null
            }
        })
    }

    private fun observeShowEmailError() {
        viewModel.showEmailError.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                binding.editEmailEmailLayout.error = getString(R.string.fanscore_auth_ui__register_account_email_error)
            } else {
                binding.editEmailEmailLayout.error = null
            }
        })
    }

    private fun setupOnClickListeners() {
        binding.editEmailButton.setOnClickListener {
            // Disabled before the request so repeated taps cannot start a second update; the error
            // observer may re-enable it, and success leaves the screen.
            binding.editEmailButton.isEnabled = false
            viewModel.updateEmail(
                    binding.editEmailEmail.text.toString(),
                    binding.editEmailPassword.text.toString()
            )
        }
    }

    private fun setupOnTextChangedListeners() {
        binding.editEmailEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Both fields are read from the binding rather than from s, because validity depends
            // on the pair; for example, typing in the email field also rechecks the password.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                        binding.editEmailEmail.text.toString(),
                        binding.editEmailPassword.text.toString()
                )
            }

        })

        binding.editEmailPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                        binding.editEmailEmail.text.toString(),
                        binding.editEmailPassword.text.toString()
                )
            }
        })
    }

    private fun setupOnFocusChangedListeners() {
        binding.editEmailEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onEmailFocusChanged(binding.editEmailEmail.text.toString())
            }
        }

        binding.editEmailPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onPasswordFocusChanged(binding.editEmailPassword.text.toString())
            }
        }
    }

    companion object {
        fun newInstance() = EditEmailFragment()
    }
}
