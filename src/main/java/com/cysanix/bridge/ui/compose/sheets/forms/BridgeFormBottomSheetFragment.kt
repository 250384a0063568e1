/*
 * Shows a Compose form screen for a given form ID and client ID. newInstance stores both IDs in
 * the fragment arguments, and the lazy properties read them back when the view is first built.
 * onCreateView then passes them to BridgeFormScreen, along with a view model scoped to this
 * fragment.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BridgeFormBottomSheetFragment() : Hilt_BridgeFormBottomSheetFragment() {

    companion object {
        private const val FORM_ID_KEY = "FORM_ID_KEY"
        private const val CLIENT_ID_KEY = "CLIENT_ID_KEY"

        /**
         * Keeping the IDs in arguments, not in constructor fields, means the system can restore
         * them when it recreates the fragment.
         */
        fun newInstance(formId: String, clientId: String) = BridgeFormBottomSheetFragment().apply {
            arguments = bundleOf(
                FORM_ID_KEY to formId,
                CLIENT_ID_KEY to clientId
            )
        }
    }

    private val viewModel: BridgeFormViewModel by viewModels()
    /**
     * requireNotNull throws on first access if the fragment was created without newInstance.
     */
    private val formId: String by lazy { requireNotNull(arguments?.getString(FORM_ID_KEY)) }
    private val clientId: String by lazy {
        requireNotNull(
            arguments?.getString(
                CLIENT_ID_KEY
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a ComposeView, so no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                BridgeFormScreen(viewModel, formId, clientId)
            }
        }
    }
}
