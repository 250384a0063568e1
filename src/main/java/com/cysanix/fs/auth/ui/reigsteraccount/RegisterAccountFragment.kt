/*
 * Runs the sign-up screen: it collects email and password, plus date of birth, gender and country
 * when the full-profile flag is set, and passes them to RegisterAccountViewModel. Text changes,
 * focus loss and picker results call the view model's validation or selection methods. The
 * fragment then observes the view model's LiveData to show field errors, enable the sign-up
 * button, fill the date and gender fields, and navigate. The view model is created in onCreate,
 * before onViewCreated registers the listeners and observers that use it. Navigation goes through
 * the parent fragment cast to AuthNavigation.
 */
package com.cysanix.fs.auth.ui.reigsteraccount

import android.app.DatePickerDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.FanScoreAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import com.cysanix.fs.auth.ui.AuthNavigation
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.common.createCountryPickerDialog
import com.cysanix.fs.auth.ui.common.error
import com.cysanix.fs.auth.ui.common.getCurrentGender
import com.cysanix.fs.auth.ui.common.hideKeyboard
import com.cysanix.fs.auth.ui.common.showGenderPicker
import com.cysanix.fs.auth.ui.databinding.FragmentRegisterAccountBinding
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.tracker.Tracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.Locale

class RegisterAccountFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    private var binding by viewBinding(FragmentRegisterAccountBinding::bind)

    internal lateinit var viewModel: RegisterAccountViewModel

    private var selectedCountry: String? = null

    /**
     * Holds ISO country codes, sorted by their country name in the device language. For example,
     * "DE" and "FR" sort as "France" before "Germany" in English, so the array becomes FR, DE.
     */
    private val countries = Locale.getISOCountries()
        .sortedBy { Locale(Locale.getDefault().language, it).displayCountry }
        .toTypedArray()

    /**
     * Lazy, so requireContext is called only when the dialog is first shown, after the fragment is
     * attached; the same dialog is then reused on every show.
     */
    private val countrySelectDialog by lazy {
        createCountryPickerDialog(requireContext(), countries) { country ->
            setSelectedCountry(country)
        }
    }

    /**
     * Keeps the ISO code in selectedCountry, which is what the sign-up click sends. The field
     * shows the localized name instead, and this validation call gets the ISO code.
     */
    internal fun setSelectedCountry(value: String) {
        selectedCountry = value
        // find returns null for a code not in the list, so the field is then given null text.
        binding.countryEditText.setText(countries.find { it == value }?.let { isoCode ->
            Locale(Locale.getDefault().language, isoCode).displayCountry
        })
        viewModel.validateInputs(
            binding.fanscoreSignUpEmail.text.toString(),
            binding.fanscoreSignUpPassword.text.toString(),
            value
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * The binding is stored through the viewBinding delegate so the other methods can reach the
     * views after inflation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentRegisterAccountBinding.inflate(inflater)
        .also { binding = it }
        .root

    private fun initViewModel() {
        // Scoping the view model to this fragment keeps it across configuration changes. Work runs
        // on the io scheduler and results come back on the main thread. isFullProfile is false
        // when there are no arguments or the key is absent.
        viewModel = ViewModelProviders.of(
            this,
            RegisterAccountViewModelFactory(
                FanScoreAuth.authRepository,
                FanScoreProfile.profileRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Tracker(),
                isFullProfile = arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false
            )
        ).get(RegisterAccountViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFocusChangedListeners()
        setupTextChangedListeners()
        setupClickListeners()
        // Masking is done by the PasswordTransformationMethod rather than by the input type, so
        // the typed characters still show as dots.
        binding.fanscoreSignUpPassword.apply {
            typeface = Typeface.DEFAULT
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            transformationMethod = PasswordTransformationMethod()
        }
        // Without LinkMovementMethod, the links in the HTML terms text would render but could not
        // be tapped.
        binding.fanscoreSignUpTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.fanscoreSignUpTerms.text =
            Html.fromHtml(getString(R.string.fanscore_auth_ui__register_account_terms))

        observeShowEmailError()
        observeShowPasswordError()
        observeInputsValid()
        observeNavigation()
        observeRegisterAccountError()
        observeDateOfBirth()
        observeGender()
        observePageIndicator()
        observeShowFullProfile()
    }

    private fun observeShowFullProfile() {
        // A null or false value hides the date-of-birth and gender views.
        viewModel.showFullProfile.observe(viewLifecycleOwner, {
            binding.dobTitle.visibility = if (it == true) View.VISIBLE else View.GONE
            binding.dobSelector.visibility = if (it == true) View.VISIBLE else View.GONE
            binding.genderTitle.visibility = if (it == true) View.VISIBLE else View.GONE
            binding.genderText.visibility = if (it == true) View.VISIBLE else View.GONE
            binding.countryLayout.setVisible(it)
        })
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs only while the fragment is started; onStop ends it.
        viewModel.startTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    private fun observePageIndicator() {
        viewModel.pageIndicator.observe(viewLifecycleOwner, {
            binding.pageIndicator.text = it
        })
    }

    private fun observeGender() {
        viewModel.gender.observe(viewLifecycleOwner, { gender ->
            gender?.let {
                // The text is left unchanged when the gender code has no current gender or that
                // gender has no display name.
                gender.getCurrentGender()?.displayName?.let { binding.genderText.setText(it) }
            }
        })
    }

    private fun observeDateOfBirth() {
        // A null date of birth leaves the previously shown year, month and day in place.
        viewModel.dateOfBirth.observe(viewLifecycleOwner, { dob ->
            if (dob != null) {
                binding.dobYearText.text = dob.year
                binding.dobMonthText.text = dob.month
                binding.dobDayText.text = dob.day
            }
        })
    }

    private fun observeShowPasswordError() {
        viewModel.showPasswordError.observe(viewLifecycleOwner, { showError ->
            if (showError == true) {
                binding.signUpPasswordLayout.error =
                    getString(R.string.fanscore_auth_ui__register_account_password_error)

            } else {
                binding.signUpPasswordLayout.error = null
            }
        })
    }

    private fun observeShowEmailError() {
        viewModel.showEmailError.observe(viewLifecycleOwner, { showError ->
            if (showError == true) {
                binding.signUpEmailLayout.error =
                    getString(R.string.fanscore_auth_ui__register_account_email_error)
            } else {
                binding.signUpEmailLayout.error = null
            }
        })
    }

    private fun observeInputsValid() {
        viewModel.inputsValid.observe(viewLifecycleOwner, { valid ->
            if (valid == true) {
                enableRegisterAccountButton()
                binding.signUpPasswordLayout.error = null
                binding.signUpEmailLayout.error = null
            } else {
                disableRegisterAccountButton()
            }
        })
    }

    private fun observeRegisterAccountError() {
        viewModel.registerAccountError.observe(viewLifecycleOwner, Observer { error ->
            showErrorMessage(error)
        })
    }

    private fun observeNavigation() {
        viewModel.navigation.observe(viewLifecycleOwner, Observer {
            // Events other than the two profile screens, and null content, are ignored. The cast
            // throws if the parent fragment is not an AuthNavigation.
            when (it?.content) {
                RegisterAccountNavEvent.CREATE_PROFILE -> {
                    (parentFragment as AuthNavigation).showEditProfileScreen()
                }
                RegisterAccountNavEvent.CREATE_PROFILE_ADDRESS -> {
                    (parentFragment as AuthNavigation).showProfileAddressScreen()
                }
                else -> {
                }
            }
        })
    }

    private fun showErrorMessage(error: Throwable) {
        // For FanScoreAuthException, the custom string resource is used when one exists, otherwise
        // the exception's own errorMessage. Any other Throwable gets the generic registration
        // error text.
        val errorMessage = if (error is FanScoreAuthException) {
            error.getCustomErrorMessage()?.let {
                getString(it) ?: error.errorMessage
            } ?: error.errorMessage
        } else {
            getString(R.string.fanscore_auth_ui__register_account_registration_error)
        }

        // No snackbar is shown when the fragment has no view.
        view?.let { v ->
            Snackbar.make(v, errorMessage, Snackbar.LENGTH_LONG).error()
        }
    }

    private fun disableRegisterAccountButton() {
        binding.fanscoreSignUpButton.isEnabled = false
    }

    private fun enableRegisterAccountButton() {
        binding.fanscoreSignUpButton.isEnabled = true
    }

    private fun showSignInScreen() {
        (parentFragment as AuthNavigation).showSignInScreen(binding.fanscoreSignUpEmail.text.toString())
        (activity as? AuthNavigation)?.showSignInScreen(binding.fanscoreSignUpEmail.text.toString())
    }

    private fun setupClickListeners() {
        binding.fanscoreSignUpButton.setOnClickListener {
            // selectedCountry is null when no country was picked.
            it.hideKeyboard()
            viewModel.onRegisterAccountButtonClicked(
                binding.fanscoreSignUpEmail.text.toString(),
                binding.fanscoreSignUpPassword.text.toString(),
                selectedCountry
            )
        }
        binding.fanscoreSignInButton.setOnClickListener { showSignInScreen() }
    }

    private fun setupTextChangedListeners() {
        // Every keystroke revalidates all three inputs so the button state follows the current
        // text. The field error messages come from the focus listeners instead.
        binding.fanscoreSignUpEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.fanscoreSignUpEmail.text.toString(),
                    binding.fanscoreSignUpPassword.text.toString(),
                    binding.countryEditText.text.toString()
                )
            }
        })

        binding.fanscoreSignUpPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateInputs(
                    binding.fanscoreSignUpEmail.text.toString(),
                    binding.fanscoreSignUpPassword.text.toString(),
                    binding.countryEditText.text.toString()
                )
            }
        })

        binding.dobSelector.setOnClickListener { showDatePicker() }
        binding.genderText.setOnClickListener {
            // The current gender is passed so the picker can start on it. Validation runs again
            // after the choice because the full profile includes gender.
            showGenderPicker(requireContext(), viewModel.gender.value) {
                viewModel.onGenderSelected(it.genderCode)
                viewModel.validateInputs(
                    binding.fanscoreSignUpEmail.text.toString(),
                    binding.fanscoreSignUpPassword.text.toString(),
                    binding.countryEditText.text.toString()
                )
            }
        }

        // countryEditText visibility follows FanScoreAuth.requireCountryInProfile, while
        // countryLayout is toggled separately by the full-profile observer.
        binding.countryEditText.setVisible(FanScoreAuth.requireCountryInProfile)
        // Opening the dialog both on focus and on click covers the first tap, which only gives the
        // field focus, as well as later taps on an already focused field.
        binding.countryEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                countrySelectDialog.show()
            }
        }
        binding.countryEditText.setOnClickListener {
            countrySelectDialog.show()
        }
        // The country is chosen from the picker dialog, so no keyboard is shown
        binding.countryEditText.inputType = 0
    }

    private fun showDatePicker() {
        // The picker starts at the stored date of birth, or today when none is set.
        val date = viewModel.dobDate ?: LocalDateTime.now()
        // DatePickerDialog expects a zero-based month
        val dialog = DatePickerDialog(
            requireContext(), this,
            date.year, date.monthValue - 1, date.dayOfMonth
        )
        // Setting maxDate to now keeps future dates from being picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * The month arrives zero-based from the picker (January is 0) and is passed on 1-based.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        viewModel.onDobSelected(year, month + 1, day)
        // Validation is repeated because the date of birth is part of the full-profile inputs.
        viewModel.validateInputs(
            binding.fanscoreSignUpEmail.text.toString(),
            binding.fanscoreSignUpPassword.text.toString(),
            binding.countryEditText.text.toString()
        )
    }

    private fun setupFocusChangedListeners() {
        // Email and password errors are requested only when the user leaves a field, so they do
        // not appear while typing.
        binding.fanscoreSignUpEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onEmailFocusChanged(binding.fanscoreSignUpEmail.text.toString())
        }
        binding.fanscoreSignUpPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onPasswordFocusChanged(binding.fanscoreSignUpPassword.text.toString())
        }
    }

    companion object {
        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"
        /**
         * The flag is stored in the arguments bundle, which initViewModel reads. Because arguments
         * survive fragment recreation, the flag does too.
         */
        fun newInstance(isFullProfile: Boolean = false) = RegisterAccountFragment().apply {
            Bundle().apply {
                putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                arguments = this
            }
        }
    }
}

/**
 * Lets the navigation observer read an event's payload as content; the payload comes from
 * getContent.
 */
private val <T> com.belralin.icutils.utils.ui.UIEvent<T>.content: T? get() = getContent()
