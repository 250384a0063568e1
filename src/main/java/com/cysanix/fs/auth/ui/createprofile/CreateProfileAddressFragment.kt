/*
 * Collects an address and submits it through CreateProfileAddressViewModel. onCreate builds the
 * view model with the profile repository, an IO scheduler and the main-thread scheduler.
 * onViewCreated then sets up the click listener, the terms text and the country field, and
 * registers observers on the success and error LiveData. A click reads all six form fields and
 * hands them to the view model. Success navigates through the parent's AuthNavigation, and failure
 * shows an error Snackbar.
 */
package com.cysanix.fs.auth.ui.createprofile

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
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
import com.cysanix.fs.auth.ui.databinding.FragmentCreateProfileAddressBinding
import com.cysanix.fs.profile.FanScoreProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CreateProfileAddressFragment : Fragment() {

    /**
     * Assigned in onCreateView, then read by onViewCreated, the click listener and the helpers it
     * calls.
     */
    private var binding by viewBinding(FragmentCreateProfileAddressBinding::bind)

    private lateinit var viewModel: CreateProfileAddressViewModel

    companion object {
        fun newInstance() = CreateProfileAddressFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because the observers there read the lateinit viewModel.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView {
        binding = FragmentCreateProfileAddressBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // Without this movement method, links in the HTML terms text would not respond to taps.
        binding.fanscoreSignUpTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.fanscoreSignUpTerms.text = Html.fromHtml(getString(R.string.fanscore_auth_ui__register_account_terms))
        // The form shows the country field only when FanScoreAuth.requireCountryInProfile is set.
        binding.addressForm.setCountryVisible(FanScoreAuth.requireCountryInProfile)
        observeUpdateProfileSuccess()
        observeUpdateProfileError()
        enableRegisterAccountButton()
    }

    private fun initViewModel() {
        val profileRepository = FanScoreProfile.profileRepository
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()
        val viewModelFactory =
            CreateProfileAddressViewModelFactory(
                profileRepository,
                ioScheduler,
                uiScheduler
            )
        // The view model is scoped to this fragment, so the factory runs only when no instance
        // exists yet, and an existing one outlives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CreateProfileAddressViewModel::class.java)
    }

    private fun observeUpdateProfileError() {
        // Bound to viewLifecycleOwner so the observer goes away with the view, and a recreated
        // view does not stack duplicate observers.
        viewModel.updateProfileError.observe(
            this.viewLifecycleOwner,
            Observer { error -> showErrorMessage(error) }
        )
    }

    private fun observeUpdateProfileSuccess() {
        viewModel.updateProfileSuccess.observe(
            this.viewLifecycleOwner,
            Observer { (parentFragment as AuthNavigation).showEditProfileScreen() }
        )
    }

    private fun showErrorMessage(error: Throwable) {
        // For FanScoreAuthException the message comes from the exception. Any other Throwable gets
        // the generic registration-error string.
        val errorMessage = if (error is FanScoreAuthException) {
            val customMessage = error.getCustomErrorMessage()
            // A custom message resource from getCustomErrorMessage takes priority, and
            // errorMessage is the fallback when there is none.
            customMessage?.let { getString(it) ?: error.errorMessage }
                ?: error.errorMessage
        } else {
            getString(R.string.fanscore_auth_ui__register_account_registration_error)
        }
        // If the fragment has no view at this point, no Snackbar is shown.
        view?.let {
            Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).error()
        }
    }

    private fun enableRegisterAccountButton() {
        // The button is enabled as soon as the view exists, with no field validation first.
        binding.fanscoreSignUpButton.isEnabled = true
    }

    private fun setupClickListeners() {
        binding.fanscoreSignUpButton.setOnClickListener {
            it.hideKeyboard()
            // Raw field text is passed on, and the view model turns empty fields into null.
            viewModel.onNextButtonClicked(
                binding.addressForm.line1,
                binding.addressForm.line2,
                binding.addressForm.town,
                binding.addressForm.county,
                binding.addressForm.postcode,
                binding.addressForm.country
            )
        }
    }
}
