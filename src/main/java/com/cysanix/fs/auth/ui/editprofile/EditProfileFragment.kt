/*
 * Shows a profile form (screen name, first and last name, date of birth, gender, avatar and an
 * optional address section) and lets the user edit and submit it, with the email and password
 * fields opening other screens instead of being edited here. Data flows one way:
 * EditProfileViewModel publishes LiveData that the observers registered in onViewCreated write
 * into the binding, and click and focus listeners send user input back through view-model calls.
 * Choosing an avatar runs a permission check, then the system content picker, then a resize in a
 * coroutine, giving both a local preview and a Base64 string for the view model. The view model is
 * built in onCreate, so it already exists when onViewCreated starts observing it.
 */
package com.cysanix.fs.auth.ui.editprofile

import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ScrollView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.AvatarResizer
import com.belralin.icutils.utils.showToast
import com.belralin.icutils.utils.toBase64
import com.belralin.icutils.utils.toBitmap
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.getCustomErrorMessage
import com.cysanix.fs.auth.data.FanScoreAuthException
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.AlphaNumericInputFilter
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.common.getCurrentGender
import com.cysanix.fs.auth.ui.common.showGenderPicker
import com.cysanix.fs.auth.ui.databinding.FragmentEditProfileBinding
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

/**
 * Implements OnDateSetListener itself, so the dialog built in showDatePicker reports the chosen
 * date back to onDateSet in this fragment.
 */
class EditProfileFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"

        /**
         * The flag travels in the arguments Bundle so it is still there when the fragment is
         * recreated; initViewModel reads it back and uses false when there are no arguments.
         */
        fun newInstance(isFullProfile: Boolean = false): EditProfileFragment {
            return EditProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView before any observer or listener reads it; the delegate is given the
     * generated bind function.
     */
    private var binding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)
    private lateinit var viewModel: EditProfileViewModel

    /**
     * Permissions contract for requesting permission to read external storage
     */
    private val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // A denied permission does nothing; only a grant continues to the image
                    // picker.
                    launchGetContentIntent()
                }
            }

    /**
     * Activity launcher contract for selecting an image from device
     */
    private val getContentIntent =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                uri ?: return@registerForActivityResult
                // runCatching also catches the IllegalStateException requireContext throws if the
                // fragment has detached, so that case shows the same error snackbar as a failed
                // resize.
                lifecycleScope.launch {
                    runCatching { AvatarResizer.resizeAvatar(requireContext(), uri) }
                            .onFailure { onSelectImageError() }
                            .onSuccess { avatarBytes ->
                                avatarBytes.toBitmap()?.let { onSelectImageSuccess(it) }
                                // The Base64 string reaches the view model even when toBitmap
                                // returns null and the on-screen preview stays unchanged.
                                viewModel.setAvatar(avatarBytes.toBase64())
                            }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the view model here, rather than in onViewCreated, guarantees it exists before
        // the observers and listeners use it.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView {
        // The binding is stored before the root is returned, so onViewCreated can use it straight
        // away.
        return FragmentEditProfileBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning a new array replaces any input filters declared in the layout, leaving only
        // the alphanumeric one.
        binding.profileForm.profileScreenName.filters = arrayOf(AlphaNumericInputFilter())
        setUpFocusChangedListeners()
        setUpClickListeners()
        // The typeface, the visible-password input type and the PasswordTransformationMethod are
        // set together; masking comes from the transformation method, not from the input type.
        binding.profilePassword.typeface = Typeface.DEFAULT
        binding.profilePassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.profilePassword.transformationMethod = PasswordTransformationMethod()

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again when a new view is created.
        observePopulateForm()
        observeNetworkError()
        observeFirstNameError()
        observeLastNameError()
        observeProfileUpdateSuccess()
        observeShouldShowFullProfile()
    }

    private fun initViewModel() {
        // ViewModelProviders scopes the view model to this fragment; when an instance already
        // exists it is returned, and the factory and its arguments are used only when the instance
        // is first created.
        viewModel = ViewModelProviders
                .of(this, EditProfileViewModelFactory(
                        FanScoreAuth.authRepository,
                        FanScoreProfile.profileRepository,
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        FanScoreNavigator.navigator,
                        arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false
                ))
                .get(EditProfileViewModel::class.java)
    }

    private fun observeShouldShowFullProfile() {
        viewModel.shouldShowFullProfile.observe(viewLifecycleOwner, {
            // Comparing with true treats a null value as false, so the address form starts hidden
            // until the view model emits true.
            binding.addressForm.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    private fun observeProfileUpdateSuccess() {
        viewModel.profileUpdateSuccess.observe(viewLifecycleOwner, {
            // A null event content skips the message, and view?.run skips it if the view is
            // already gone.
            it.content?.let {
                view?.run {
                    val snackbar = Snackbar.make(
                            this,
                            R.string.fanscore_auth_ui__edit_profile_success_message,
                            Snackbar.LENGTH_LONG
                    )
                    snackbar.error()
                }
            }
        })
    }

    private fun observeLastNameError() {
        viewModel.showLastNameError.observe(viewLifecycleOwner, {
            // Assigning null removes any error message shown earlier, so this one observer both
            // shows and clears the error.
            binding.profileForm.profileLastNameLayout.error =
                    if (it == true) getString(R.string.fanscore_auth_ui__create_profile_last_name_error)
                    else null
        })
    }

    private fun observeFirstNameError() {
        viewModel.showFirstNameError.observe(viewLifecycleOwner, {
            binding.profileForm.profileFirstNameLayout.error = if (it == true)
                getString(R.string.fanscore_auth_ui__create_profile_first_name_error)
            else
                null
        })
    }

    private fun observeNetworkError() {
        viewModel.networkError.observe(viewLifecycleOwner, {
            it.content?.let { error -> showErrorMessage(error) }
        })
    }

    private fun showErrorMessage(error: Throwable) {
        // The message is chosen in order: a FanScoreAuthException with a custom string resource
        // uses that resource, one without it falls back to its own errorMessage, and any other
        // Throwable gets the generic create-profile error text.
        val errorMessage = (if (error is FanScoreAuthException) {
            error.getCustomErrorMessage()?.let {
                getString(it)
            } ?: error.errorMessage
        } else getString(R.string.fanscore_auth_ui__create_profile_generic_error))!!
        view?.run {
            val snackbar = Snackbar.make(this, errorMessage, Snackbar.LENGTH_LONG)
            snackbar.error()
        }
    }

    private fun observePopulateForm() {
        viewModel.populateForm.observe(viewLifecycleOwner, {
            // The dob is converted from the timestamp pattern to a display pattern; for example,
            // "1990-03-05T00:00:00.000Z" becomes "05 March 1990", with the month name depending on
            // the locale.
            it.content?.run {
                drawAvatar(profilePictureUrl)
                binding.profileForm.profileScreenName.setText(screenName)
                binding.profileForm.profileFirstName.setText(firstName)
                binding.profileForm.profileLastName.setText(lastName)
                binding.profileEmail.setText(email)
                binding.profilePassword.setText("12345678")
                binding.profileDob.setText(viewModel.getDateOfBirth(dob, inputFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", outputFormat = "dd MMMM yyyy"))
                // When the gender code has no match, the result is null and the gender field keeps
                // whatever text it had.
                getCurrentGender(gender)?.run {
                    binding.profileGender.setText(getString(displayName))
                }
                binding.addressForm.setAddress(address1, address2, town, region, postcode, country)
            }
        })
    }

    private fun drawAvatar(profilePicture: String?) {
        // A local drawable resource is passed as the placeholder for the profile picture URL,
        // which may be null.
        binding.profileForm.profileAvatarImage.load(
                profilePicture,
                placeholder = ImageModel.Local.Resource(R.drawable.fanscore_auth_ui__avatar_placeholder)
        )
    }

    private fun setUpClickListeners() {
        binding.profileForm.profileAvatar.setOnClickListener {
            // If the permission is already granted, the picker opens directly; otherwise
            // requestPermissionLauncher asks for it, and its callback opens the picker only on a
            // grant.
            if (ContextCompat.checkSelfPermission(
                            it.context,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                launchGetContentIntent()
            } else {
                requestPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        binding.signOutButton.setOnClickListener {
            viewModel.signOut()
        }
        binding.confirmButton.setOnClickListener {
            // This guard runs before the view model is called: when a country is required and the
            // field is null or empty, a toast is shown and no update is sent.
            if (FanScoreAuth.requireCountryInProfile &&
                    binding.addressForm.country.isNullOrEmpty()) {
                context?.showToast(getString(R.string.fanscore_auth_ui__create_profile_country_error))
                return@setOnClickListener
            }
            with(viewModel) {
                // The date of birth is sent as the displayed text, in the format produced by
                // getDobFormattedString or getDateOfBirth.
                updateProfile(
                        screenName = binding.profileForm.profileScreenName.text.toString(),
                        firstName = binding.profileForm.profileFirstName.text.toString(),
                        lastName = binding.profileForm.profileLastName.text.toString(),
                        dob = binding.profileDob.text.toString(),
                        address1 = binding.addressForm.line1,
                        address2 = binding.addressForm.line2,
                        town = binding.addressForm.town,
                        region = binding.addressForm.county,
                        postcode = binding.addressForm.postcode,
                        country = binding.addressForm.country
                )
            }
        }
        binding.profileEmail.setOnClickListener {
            viewModel.navigateToEditEmailScreen()
        }
        binding.profilePassword.setOnClickListener {
            viewModel.navigateToEditPasswordScreen()
        }
        binding.profileDob.setOnClickListener {
            showDatePicker()
        }
        binding.profileGender.setOnClickListener {
            // The picker starts with the view model's current gender selected; a choice stores the
            // gender code in the view model and puts the display name in the field.
            showGenderPicker(requireContext(), viewModel.getSelectedGender()) {
                viewModel.onGenderSelected(it.genderCode)
                binding.profileGender.setText(it.displayName)
            }
        }
    }

    private fun setUpFocusChangedListeners() {
        // Names are validated only when the field loses focus; the view model then reports the
        // result through showFirstNameError or showLastNameError.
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

    private fun showDatePicker() {
        // If currentBirthDate has no value, no dialog is shown; for 5 March 1990, monthValue 3 is
        // passed as 2.
        viewModel.currentBirthDate.value?.apply {
            // DatePickerDialog expects a zero-based month
            val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    this@EditProfileFragment,
                    year,
                    monthValue - 1,
                    dayOfMonth
            )
            // The dialog cannot pick a date after the current moment, so future birth dates are
            // not possible.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }
    }

    /**
     * A pick of year 1990, month 2, day 5 is formatted as 1990-3-5 by getDobFormattedString and
     * shown in the dob field.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month arrives zero-based from DatePickerDialog and is passed on 1-based.
        binding.profileDob.setText(viewModel.getDobFormattedString(year, month + 1, dayOfMonth))
    }

    private fun onSelectImageSuccess(media: Bitmap) {
        binding.profileForm.profileAvatarImage.setImageBitmap(media)
    }

    private fun onSelectImageError() {
        // Every resize failure shows the storage-permissions message, whatever caused it.
        view?.run {
            Snackbar.make(
                    this,
                    R.string.fanscore_auth_ui__storage_permissions_error,
                    Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun launchGetContentIntent() {
        // The MIME filter limits the system picker to images.
        getContentIntent.launch("image/*")
    }
}

/**
 * Reads an event's payload through getContent(); the observers above skip their handling when it
 * returns null.
 */
private val <T> com.belralin.icutils.utils.ui.UIEvent<T>.content: T? get() = getContent()

/**
 * Maps the inputFormat and outputFormat names used in observePopulateForm onto the view model's
 * getDateOfBirth parameters inputPattern and outputPattern.
 */
private fun EditProfileViewModel.getDateOfBirth(dob: String?, inputFormat: String, outputFormat: String) =
    getDateOfBirth(dob, inputPattern = inputFormat, outputPattern = outputFormat)

/**
 * Gives the gender click handler a getter-style name for the view model's selectedGender.
 */
private fun EditProfileViewModel.getSelectedGender() = selectedGender

private fun EditProfileViewModel.updateProfile(screenName: String, firstName: String, lastName: String, dob: String, address1: String,
                                               address2: String, town: String, region: String, postcode: String, country: String?) =
    updateProfile(screenName, firstName, lastName, dob, address1, address2, town, region, postcode, country)
