/*
 * Shows a contact opt-in prompt for one client, which is passed in the arguments Bundle. onCreate
 * reads the client and obtains an AuthViewModel scoped to the parent fragment, so the same
 * instance is shared with anything else using that scope. onViewCreated asks that view model for
 * the client's contact preferences and fills the title, text and terms views. The yes and no
 * buttons send the choice back through the same view model, and the terms text opens the privacy
 * policy when a link is given. Create instances with newInstance so the client argument is set.
 */
package com.cysanix.fs.auth.ui.optin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belralin.icutils.utils.buildSimpleSpannedString
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.ui.AuthViewModel
import com.cysanix.fs.auth.ui.R
import com.cysanix.fs.auth.ui.databinding.FragmentFanscoreOptInBinding
import com.cysanix.fs.profile.FanScoreProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FanScoreOptInFragment : Fragment() {

    /**
     * Assigned in onCreateView, before onViewCreated or any click listener reads it.
     */
    private var binding by viewBinding(FragmentFanscoreOptInBinding::bind)

    private var client: String? = null
    private lateinit var authViewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            client = it.getString(KEY_CLIENT)
        }

        initAuthViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentFanscoreOptInBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the client argument is missing, or the view model returns no preferences for it,
        // nothing is filled in and no listeners are attached.
        client?.let { client ->
            authViewModel.getClientContactPreferences(client)?.let { preferences ->
                binding.contactOptInTitle.setText(preferences.name)
                binding.contactOptInText.setText(preferences.text)
                binding.contactOptInTerms.text = getTermsSpannedText()
                initClickListeners(preferences.privacyPolicy)
            }
        }
    }

    /**
     * Passes a dark holo blue foreground style and an underline style, together with both terms
     * strings, to buildSimpleSpannedString. requireActivity means this works only while the
     * fragment is attached.
     */
    private fun getTermsSpannedText(): SpannableString {
        val spans = arrayOf<CharacterStyle>(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    android.R.color.holo_blue_dark
                )
            ),
            UnderlineSpan()
        )
        val text1 = getString(R.string.fanscore_auth_ui__fanscore_contact_terms_part1)
        val text2 = getString(R.string.fanscore_auth_ui__fanscore_contact_terms_part2)
        return buildSimpleSpannedString(spans, text1, text2)
    }

    /**
     * The choice is sent with the client field, which may be null. The terms click handler is
     * installed only when a policy URL exists, so without one the terms text does nothing when
     * tapped.
     */
    private fun initClickListeners(policyUrl: String?) {
        binding.contactOptInYesButton.setOnClickListener {
            authViewModel.updateClientPreference(client, true)
        }

        binding.contactOptInNoButton.setOnClickListener {
            authViewModel.updateClientPreference(client, false)
        }

        policyUrl?.let {
            binding.contactOptInTerms.setOnClickListener {
                // Uri.parse does not validate the string. If no installed app handles ACTION_VIEW
                // for the URI, startActivity throws ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl)))
            }
        }
    }

    /**
     * The fragment must be hosted inside a parent fragment. Without one, authViewModel stays
     * uninitialized, and reading it in onViewCreated throws UninitializedPropertyAccessException.
     */
    private fun initAuthViewModel() {
        parentFragment?.let {
            authViewModel = ViewModelProviders.of(
                it, AuthViewModel.AuthFragmentViewModelFactory(
                    profileRepository = FanScoreProfile.profileRepository,
                    ioScheduler = Schedulers.io(),
                    uiScheduler = AndroidSchedulers.mainThread()
                )
            ).get(AuthViewModel::class.java)
        }
    }

    companion object {

        const val BELRALIN = "BELRALIN"
        const val KEY_CLIENT = "client"

        /**
         * Stores the client under KEY_CLIENT so onCreate can read it back, including after the
         * system recreates the fragment from its saved arguments.
         */
        fun newInstance(client: String): FanScoreOptInFragment {
            return FanScoreOptInFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CLIENT, client)
                }
            }
        }
    }
}
