/*
 * Shows a profile form (screen name, first and last name, avatar), passes its input to
 * CreateProfileViewModel and draws that model's LiveData outputs. Each text change and each loss
 * of focus triggers validation, and the resulting flags enable the sign-up button and set or clear
 * field errors. Tapping the avatar checks storage permission, opens a content picker, resizes the
 * chosen image, previews it and sends it as base64. After a profile update succeeds, it asks the
 * parent's AuthViewModel for contact opt-in preferences unless they are already known. Both view
 * models are created in onCreate, before onViewCreated attaches its observers.
 */
package com.cysanix.fs.auth.ui.createprofile

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.AvatarResizer
import com.belralin.icutils.utils.toBase64
import com.belralin.icutils.utils.toBitmap
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.data.FanScoreAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import com.cysanix.fs.auth.ui.AuthViewModel
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.AlphaNumericInputFilter
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.common.hideKeyboard
import com.cysanix.fs.auth.ui.databinding.FragmentCreateProfileBinding
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.tracker.Tracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class CreateProfileFragment : Fragment() {

    private var binding: FragmentCreateProfileBinding by viewBinding(FragmentCreateProfileBinding::bind)

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A denied permission does nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                launchGetContentIntent()
            }
        }

    // Resizes the picked image, shows it and hands it to the view model as base64
    private val getContentIntent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // The resize runs in a coroutine tied to the fragment's lifecycle, so it is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch {
                    // runCatching turns any exception into the failure branch, including the one
                    // requireContext throws if the fragment has detached.
                    runCatching { AvatarResizer.resizeAvatar(requireContext(), it) }
                        .onSuccess { imageBytes ->
                            imageBytes.toBitmap()?.let { onSelectImageSuccess(it) }
                            viewModel.setAvatar(imageBytes.toBase64())
                        }
                        .onFailure { onSelectImageError() }
                }
            }
        }

    /**
     * Assigned in onCreate. Every observer and listener reads it, so it must be set before
     * onViewCreated runs.
     */
    private lateinit var viewModel: CreateProfileViewModel

    /**
     * Assigned only when there is a parent fragment. It is read only in the update-success
     * observer.
     */
    private lateinit var authViewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both models must exist before onViewCreated registers observers on them.
        initViewModel()
        initAuthViewModel()
    }

    /**
     * The binding is stored before root is returned, so onViewCreated and the listeners can reach
     * the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCreateProfileBinding.inflate(inflater)
        .also { binding = it }
        .root

    private fun initViewModel() {
        // Scoped to this fragment. The factory gets the repository, an IO scheduler for work, the
        // main-thread scheduler for results, a tracker, and the full-profile flag. The flag is
        // false when no arguments were set.
        viewModel = ViewModelProviders
            .of(
                this,
                CreateProfileViewModelFactory(
                    FanScoreProfile.profileRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Tracker(),
                    arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false
                )
            )
            .get(CreateProfileViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFirstNameError()
        observeLastNameError()
        observerInputsValid()
        observeUpdateUserSuccess()
        observeUpdateUserError()
        observePageIndicator()
        binding.profileForm.profileScreenName.filters = arrayOf(AlphaNumericInputFilter())
        setupClickListeners()
        setUpFocusChangedListeners()
        setupTextChangedListeners()
    }

    private fun initAuthViewModel() {
        // Scoped to the parent fragment, so this fragment shares the parent's AuthViewModel
        // instance instead of creating its own.
        parentFragment?.let {
            authViewModel = ViewModelProviders
                .of(
                    it,
                    AuthViewModel.AuthFragmentViewModelFactory(
                        FanScoreProfile.profileRepository,
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()
                    ))
                .get(AuthViewModel::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs only between onStart and onStop, while the fragment is visible.
        viewModel.startTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    private fun observePageIndicator() {
        viewModel.pageIndicator.observe(viewLifecycleOwner) {
            binding.pageIndicator.setText(it)
        }
    }

    private fun observeUpdateUserError() {
        viewModel.updateUserError.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
    }

    private fun observeUpdateUserSuccess() {
        viewModel.updateUserSuccess.observe(viewLifecycleOwner) {
            // The != true check covers both false and null. For example, a value that was never
            // loaded (null) still triggers the fetch.
            if (authViewModel.hasContactPreferences.value != true) {
                val belralinClientId = getString(R.string.fanscore_belralin_client_id)
                val clientId = getString(R.string.fanscore_client_id)
                authViewModel.getContactOptInPreferences(belralinClientId, clientId)
            }
        }
    }

    private fun observerInputsValid() {
        viewModel.inputsValid.observe(viewLifecycleOwner) {
            // A null value counts as invalid. When inputs become valid, both name errors are
            // cleared so stale messages left by focus-loss checks disappear.
            if (it == true) {
                enableSignUpButton()
                binding.profileForm.profileFirstNameLayout.error = null
                binding.profileForm.profileLastNameLayout.error = null
            } else {
                disableSignUpButton()
            }
        }
    }

    private fun observeFirstNameError() {
        viewModel.showFirstNameError.observe(viewLifecycleOwner) {
            // The LiveData is nullable Boolean, so only an explicit true shows the message. False
            // or null removes it.
            binding.profileForm.profileFirstNameLayout.error =
                if (it == true) {
                    getString(R.string.fanscore_auth_ui__create_profile_first_name_error)
                } else {
                    null
                }
        }
    }

    private fun observeLastNameError() {
        viewModel.showLastNameError.observe(viewLifecycleOwner) {
            binding.profileForm.profileLastNameLayout.error =
                if (it == true) {
                    getString(R.string.fanscore_auth_ui__create_profile_last_name_error)
                } else {
                    null
                }
        }
    }

    private fun showErrorMessage(error: Throwable) {
        // A FanScoreAuthException uses its mapped string resource if getCustomErrorMessage returns
        // one, and its own errorMessage if not. Any other throwable gets the generic message.
        val errorMessage = when (error) {
            is FanScoreAuthException -> {
                error.getCustomErrorMessage()?.let { customErrorMessage ->
                    getString(customErrorMessage)
                } ?: error.errorMessage
            }
            else -> getString(R.string.fanscore_auth_ui__create_profile_generic_error)
        }

        // view is null after the view is destroyed, and then no snackbar is shown.
        view?.let {
            Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).error()
        }
    }

    private fun disableSignUpButton() {
        binding.fanscoreSignUpButton.isEnabled = false
    }

    private fun enableSignUpButton() {
        binding.fanscoreSignUpButton.isEnabled = true
    }

    private fun setupTextChangedListeners() {
        binding.profileForm.profileFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Either field's change revalidates both current texts, so validity always reflects
            // the pair, not just the edited field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.profileForm.profileFirstName.text.toString(),
                    binding.profileForm.profileLastName.text.toString()
                )
            }
        })
        binding.profileForm.profileLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.profileForm.profileFirstName.text.toString(),
                    binding.profileForm.profileLastName.text.toString()
                )
            }
        })
    }

    private fun setUpFocusChangedListeners() {
        // Validation on focus runs only when the field loses focus, so the error does not appear
        // while the user is still typing.
        binding.profileForm.profileFirstName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onFirstNameFocusChanged(
                    binding.profileForm.profileFirstName.text.toString()
                )
            }
        }
        binding.profileForm.profileLastName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.onLastNameFocusChanged(
                    binding.profileForm.profileLastName.text.toString()
                )
            }
        }
    }

    private fun setupClickListeners() {
        binding.profileForm.profileAvatar.setOnClickListener {
            // If permission is already granted, the picker opens at once. Otherwise the permission
            // is requested, and requestPermissionLauncher opens the picker only if the user grants
            // it.
            if (ContextCompat
                    .checkSelfPermission(
                        it.context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                launchGetContentIntent()
            } else {
                requestPermissionLauncher
                    .launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        binding.fanscoreSignUpButton.setOnClickListener {
            // The keyboard is hidden before submitting, so it does not cover any resulting error
            // snackbar.
            it.hideKeyboard()
            // All three fields are read at click time; the view model decides what to do with
            // them.
            viewModel.onSignUpButtonClicked(
                binding.profileForm.profileScreenName.text.toString(),
                binding.profileForm.profileFirstName.text.toString(),
                binding.profileForm.profileLastName.text.toString()
            )
        }
    }

    /**
     * Used for any resize failure, so the storage-permission message appears even when the error
     * came from decoding or resizing.
     */
    @VisibleForTesting
    internal fun onSelectImageError() {
        view?.let {
            Snackbar
                .make(
                    it,
                    R.string.fanscore_auth_ui__storage_permissions_error,
                    Snackbar.LENGTH_SHORT
                ).show()
        }
    }

    @VisibleForTesting
    internal fun onSelectImageSuccess(media: Bitmap) {
        binding.profileForm.profileAvatarImage.setImageBitmap(media)
    }

    private fun launchGetContentIntent() {
        // Restricts the picker to any image MIME type.
        getContentIntent.launch("image/*")
    }

    companion object {

        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"

        /**
         * The flag is stored in arguments, which survive recreation, and initViewModel reads it
         * back with a default of false.
         */
        fun newInstance(isFullProfile: Boolean) = CreateProfileFragment()
            .apply {
                val bundle = Bundle()
                bundle.putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                arguments = bundle
            }
    }
}
