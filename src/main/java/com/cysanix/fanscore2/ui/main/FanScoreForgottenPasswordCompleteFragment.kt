/*
 * Shows the confirmation that a password reset was sent, and its sign-in button asks
 * FanScoreCreateAccountActivity to move to the sign-in screen.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cysanix.fanscore2.R

/**
 * Tells the user the password reset e-mail is on its way, with a way back to sign-in.
 */
class FanScoreForgottenPasswordCompleteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_forgotten_password_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under any other host activity the safe cast yields null and the tap does nothing.
        view.findViewById<Button>(R.id.fanscore_forgot_password_sign_in).setOnClickListener {
            (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_SIGN_IN)
        }
    }
}
