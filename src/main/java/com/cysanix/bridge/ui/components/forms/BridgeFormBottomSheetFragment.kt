/*
 * Shows a bottom sheet whose WebView displays an embedded form page built by BridgeFormViewModel.
 * newInstance stores the form id in the arguments, and onViewCreated reads it. onViewCreated sets
 * up the WebView, starts collecting the view model's state and then asks the view model to build
 * the page from string resources. Each state that carries HTML is loaded into the WebView under
 * the forms base URL.
 */
package com.cysanix.bridge.ui.components.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeFormBottomSheetFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BridgeFormBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val FORM_ID = "formId"

        fun newInstance(formId: String) =
            BridgeFormBottomSheetFragment().apply {
                arguments = bundleOf(
                    FORM_ID to formId
                )
            }
    }

    private lateinit var binding: BridgeFormBottomSheetFragmentBinding
    private val viewModel: BridgeFormViewModel by viewModels { BridgeFormViewModelFactory() }
    /**
     * Throws IllegalArgumentException on first use if the fragment was created without
     * newInstance, because then there is no form id argument.
     */
    private val formId: String by lazy { requireNotNull(arguments?.getString(FORM_ID)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns binding here, so any use of binding before onCreateView throws
        // UninitializedPropertyAccessException.
        return BridgeFormBottomSheetFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
        observeViewModel()

        viewModel.getEmbeddedFormCode(
            clientId = getString(R.string.fanscore_client_id),
            formId = formId,
            baseUrl = getString(R.string.bridge_forms_base_url)
        )
    }

    private fun initWebView() {
        val webView = binding.webView
        // The generated page loads an external script, which cannot run unless JavaScript is on.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    private fun observeViewModel() {
        // Collects only while the view lifecycle is at least STARTED and restarts on return;
        // StateFlow then re-delivers the latest state, so the page loads again.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { renderViewState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderViewState(viewState: BridgeFormViewModel.ViewState) {
        viewState.code?.let {
            // Gives the page the forms base URL as its origin instead of a blank one.
            binding.webView.loadDataWithBaseURL(
                getString(R.string.bridge_forms_base_url),
                it,
                "text/html",
                Charsets.UTF_8.displayName(),
                null
            )
        }
    }
}
