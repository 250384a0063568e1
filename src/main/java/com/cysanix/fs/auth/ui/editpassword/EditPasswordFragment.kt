/*
 * Runs the change-password screen by forwarding field contents to EditPasswordViewModel and
 * rendering the LiveData it exposes. Each keystroke triggers a check of both fields, losing focus
 * triggers a per-field check, and a tap on the button triggers the update. The results come back
 * as field error texts, the button's enabled state and colour, an error snackbar, or a back
 * navigation on success. The view model is created in onCreate, before any view exists. Observers
 * and listeners are attached in onViewCreated and bound to viewLifecycleOwner.
 */
package com.cysanix.fs.auth.ui.editpassword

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
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.databinding.FragmentEditPasswordBinding
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditPasswordFragment : Fragment() {
    private lateinit var viewModel: EditPasswordViewModel
    /**
     * Assigned in onCreateView and read by every observer and listener, so nothing may touch it
     * before onCreateView has run.
     */
    private var binding by viewBinding(FragmentEditPasswordBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done here rather than in onViewCreated so the lateinit field is set before onStart and
        // before any view is built.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The return type requires the layout's root to be a ConstraintLayout, since binding.root
        // is returned as that type.
        val editPasswordBinding = FragmentEditPasswordBinding.inflate(inflater)
        binding = editPasswordBinding
        return editPasswordBinding.root
    }

    private fun initViewModel() {
        // The IO scheduler runs the repository call off the main thread, and the main-thread
        // scheduler brings results back where the view model can set LiveData values.
        val authRepository: AuthRepository = FanScoreAuth.getAuthRepository()
        val ioScheduler: Scheduler = Schedulers.io()
        val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
        val tracker: Tracker = Tracker()

        val factory = EditPasswordViewModelFactory(
            authRepository,
            ioScheduler,
            uiScheduler,
            tracker
        )

        // ViewModelProviders returns the instance already stored for this fragment if there is
        // one, so the factory only builds a new view model the first time.
        viewModel = ViewModelProviders.of(this, factory)
            .get(EditPasswordViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, and LiveData replays its latest value to a new
        // observer, so field errors and button state are redrawn when the view is recreated.
        observeShowOldPasswordError()
        observeShowNewPasswordError()
        observeInputsValid()
        observeUpdatePasswordError()
        observeUpdatePasswordSuccess()

        with(binding.editPasswordOldPassword) {
            // The input type is the visible-password variation, but the transformation method
            // still masks what is typed. The typeface is set explicitly so it is not left to what
            // the input type selects.
            typeface = Typeface.DEFAULT
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            transformationMethod = PasswordTransformationMethod()
        }
        with(binding.editPasswordNewPassword){
            typeface = Typeface.DEFAULT
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            transformationMethod = PasswordTransformationMethod()
        }

        setupOnFocusChangedListeners()
        setupOnTextChangedListeners()
        setupOnClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopTracking in onStop, so screen-view tracking covers only the time the
        // screen is visible.
        viewModel.startTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    private fun observeUpdatePasswordSuccess() {
        viewModel.updatePasswordSuccess.observe(viewLifecycleOwner) {
            // On success the screen closes itself through the activity's normal back handling.
            requireActivity().onBackPressed()
        }
    }

    private fun observeUpdatePasswordError() {
        viewModel.updatePasswordError.observe(viewLifecycleOwner) {
            // Restores the button that the click handler disabled, but only if the last validation
            // passed. A null value means no validation has happened yet and counts as invalid.
            binding.editPasswordButton.isEnabled = viewModel.inputsValid.value == true
            // Snackbar needs a view to attach to; without one the snackbar is skipped, but the
            // button state has already been restored.
            val rootView = this.view ?: return@observe
            val snackbar = Snackbar.make(
                rootView,
                R.string.fanscore_auth_ui__edit_password_error,
                Snackbar.LENGTH_LONG
            )
            snackbar.error()
        }
    }

    private fun observeShowNewPasswordError() {
        viewModel.showNewPasswordError.observe(viewLifecycleOwner) { showError ->
            if (showError == true) {
                binding.editPasswordNewPasswordLayout.error =
                    getString(R.string.fanscore_auth_ui__register_account_password_error)
            } else {
                binding.editPasswordNewPasswordLayout.error = null
            }
        }
    }

    private fun observeShowOldPasswordError() {
        viewModel.showOldPasswordError.observe(viewLifecycleOwner) { showError ->
            if (showError == true) {
                binding.editPasswordOldPasswordLayout.error =
                    getString(R.string.fanscore_auth_ui__register_account_password_error)
            } else {
                binding.editPasswordOldPasswordLayout.error = null
            }
        }
    }

    private fun observeInputsValid() {
        viewModel.inputsValid.observe(viewLifecycleOwner) { valid ->
            if (valid == true) {
                binding.editPasswordButton.isEnabled = true
                binding.editPasswordButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fanscore_auth_ui__primary_color
                    )
                )
            } else {
                binding.editPasswordButton.isEnabled = false
                binding.editPasswordButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fanscore_auth_ui__disabled_button_color
                    )
                )
            }
        }
    }

    private fun setupOnClickListeners() {
        binding.editPasswordButton.setOnClickListener {
            // Disabled at once so repeated taps cannot start several requests; only the error
            // observer turns it back on, and on success the screen is left.
            binding.editPasswordButton.isEnabled = false
            viewModel.updatePassword(
                binding.editPasswordOldPassword.text.toString(),
                binding.editPasswordNewPassword.text.toString()
            )
        }
    }

    private fun setupOnTextChangedListeners() {
        binding.editPasswordOldPassword.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Either field's change rechecks both values, because whether the button is enabled
            // depends on the pair.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.editPasswordOldPassword.text.toString(),
                    binding.editPasswordNewPassword.text.toString()
                )
            }
        })
        binding.editPasswordNewPassword.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.editPasswordOldPassword.text.toString(),
                    binding.editPasswordNewPassword.text.toString()
                )
            }
        })
    }

    private fun setupOnFocusChangedListeners() {
        binding.editPasswordOldPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onOldPasswordFocusChanged(binding.editPasswordOldPassword.text.toString())
            }
        }
        binding.editPasswordNewPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onNewPasswordFocusChanged(binding.editPasswordNewPassword.text.toString())
            }
        }
    }

    companion object {
        fun newInstance() = EditPasswordFragment()
    }
}
