/*
 * Bottom sheet for a returning user. onCreateView inflates the welcome-back layout, and
 * onViewCreated wires its button to dismiss the sheet.
 */
package com.cysanix.auth.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cysanix.auth.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Greets a returning user; the button closes the sheet.
 */
class ICAuthWelcomeBackBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.auth_ui_layout_welcome_back_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing from the button closes the sheet through BottomSheetDialogFragment.
        view.findViewById<Button>(R.id.auth_ui_welcome_back_button).setOnClickListener { dismiss() }
    }
}
