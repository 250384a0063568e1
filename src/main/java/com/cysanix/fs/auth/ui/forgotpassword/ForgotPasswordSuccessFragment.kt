/*
 * Confirms a password reset request by showing the email given to newInstance, with a button back
 * to sign-in. newInstance puts the email into the arguments bundle. onCreate reads it into a field
 * before onViewCreated writes it into a text view. The button expects the parent fragment to
 * implement AuthNavigation.
 */
package com.cysanix.fs.auth.ui.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.ui.AuthNavigation
import com.cysanix.fs.auth.ui.databinding.FragmentFanscoreForgotPasswordSuccessBinding

class ForgotPasswordSuccessFragment : Fragment() {

    private var binding: FragmentFanscoreForgotPasswordSuccessBinding by viewBinding(FragmentFanscoreForgotPasswordSuccessBinding::bind)
    /**
     * Set in onCreate from the arguments and read in onViewCreated, which runs later.
     */
    private lateinit var email: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentFanscoreForgotPasswordSuccessBinding.inflate(inflater)
        return binding.root
    }

    private fun processArguments() {
        arguments?.let {
            // A missing key gives an empty string.
            email = it.getString(EXTRA_EMAIL, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fanscoreForgotPasswordSuccessEmail.text = email
        // The cast has no check, so the parent fragment must implement AuthNavigation.
        binding.fanscoreForgotPasswordSuccessButton.setOnClickListener { (parentFragment as AuthNavigation).showSignInScreen() }
    }

    companion object {
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"

        fun newInstance(email: String) = ForgotPasswordSuccessFragment().apply {
            // Stored in arguments, which the framework restores when it recreates the fragment, so
            // the email is read again in onCreate.
            arguments = Bundle().apply {
                putString(EXTRA_EMAIL, email)
            }
        }
    }
}
