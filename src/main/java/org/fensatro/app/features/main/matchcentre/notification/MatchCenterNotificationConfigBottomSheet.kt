package org.fensatro.app.features.main.matchcentre.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R

/**
 * Shown once, after the first match notification is switched on: offers to open the notification
 * centre where the alert types are chosen. The answer goes back to the host as the fragment result
 * [REQUEST_KEY] with [ACCEPTED_KEY].
 */
@AndroidEntryPoint
class MatchCenterNotificationConfigBottomSheet : Hilt_MatchCenterNotificationConfigBottomSheet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_bottom_sheet_notification_config, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.positive_choice).setOnClickListener { answer(true) }
        view.findViewById<View>(R.id.negative_choice).setOnClickListener { answer(false) }
    }

    private fun answer(accepted: Boolean) {
        setFragmentResult(REQUEST_KEY, bundleOf(ACCEPTED_KEY to accepted))
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "MatchCenterNotificationConfigBottomSheet"
        const val ACCEPTED_KEY = "accepted"

        fun newInstance() = MatchCenterNotificationConfigBottomSheet()
    }
}
