/*
 * Shows the screen reached at the end of a predictions or sign-in flow. onCreate reads three flags
 * from the arguments, and onViewCreated uses them to pick the title and subtitle text. The
 * register and sign-in buttons go one of two ways, depending on FanScore.config.usesAppLogin:
 * either through the host's FanScoreLoginCallback, or to a screen inside
 * FanScoreCreateAccountActivity. The flags must be read in onCreate before the view is built,
 * because onViewCreated relies on them.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.auth.FanScoreLoginCallback

class FanScorePredictionsCompleteFragment : FanScoreChildFragment() {

    /**
     * Each flag stays false when the arguments are null or lack its key, so an empty bundle gives
     * the plain predictions-complete text.
     */
    var login = false
    var vouchers = false
    var tickets = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            if (args.containsKey(FanScoreCreateAccountActivity.LOGIN)) {
                login = args.getBoolean(FanScoreCreateAccountActivity.LOGIN)
            }

            if (args.containsKey(FanScoreCreateAccountActivity.VOUCHERS)) {
                vouchers = args.getBoolean(FanScoreCreateAccountActivity.VOUCHERS)
            }

            if (args.containsKey(FanScoreCreateAccountActivity.TICKETS)) {
                tickets = args.getBoolean(FanScoreCreateAccountActivity.TICKETS)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_predictions_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `when` takes the first true flag in the order login, vouchers, tickets. For example,
        // login=true with tickets=true gives fanscore_title.
        requireView().findViewById<TextView>(R.id.fanscore_predictions_complete_title)
                ?.text = when {
            login -> getString(R.string.fanscore_title)
            vouchers -> getString(R.string.fanscore_voucher_login_title)
            tickets -> getString(R.string.fanscore_ticket_login_title)
            else -> getString(R.string.fanscore_predictions_complete_title)
        }

        // The subtitle changes only for vouchers or tickets; otherwise the layout's own text
        // stays. If both are true, the tickets block runs second and its text wins, while the
        // title still follows vouchers.
        if (vouchers) {
            requireView().findViewById<TextView>(R.id.fanscore_predictions_complete_sub_title)
                    ?.text = getString(R.string.fanscore_voucher_login_sub_title)
        }

        if (tickets) {
            requireView().findViewById<TextView>(R.id.fanscore_predictions_complete_sub_title)
                    ?.text = getString(R.string.fanscore_ticket_login_sub_title)
        }

        // The `as?` casts give null when the host activity is not of the expected type, so the
        // click then does nothing.
        requireView().findViewById<Button>(R.id.fanscore_predictions_complete_create_account_button)?.setOnClickListener {
            if (FanScore.config.usesAppLogin) {
                (activity as? FanScoreLoginCallback)?.onFanScoreRegister()
            } else {
                (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_REGISTER)
            }
        }

        requireView().findViewById<Button>(R.id.fanscore_predictions_complete_sign_in_button)?.setOnClickListener {
            if (FanScore.config.usesAppLogin) {
                (activity as? FanScoreLoginCallback)?.onFanScoreLogin()
            } else {
                (activity as? FanScoreCreateAccountActivity)?.navigateTo(FanScoreCreateAccountActivity.SCREEN_SIGN_IN)
            }
        }

        // This ends the whole host activity, not just this fragment.
        requireView().findViewById<Button>(R.id.fanscore_predictions_complete_close)?.setOnClickListener {
            activity?.finish()
        }
    }
}
