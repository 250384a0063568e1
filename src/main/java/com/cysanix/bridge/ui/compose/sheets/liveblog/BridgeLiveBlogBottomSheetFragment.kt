/*
 * Shows the live blog Compose screen inside a fragment, fed by a live blog id and a client id
 * stored in its arguments. newInstance packs both strings into the bundle, and the lazy properties
 * read them back when onCreateView first builds the screen. A fragment created without those
 * arguments throws on that first read.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BridgeLiveBlogBottomSheetFragment : Hilt_BridgeLiveBlogBottomSheetFragment() {

    /**
     * Scoped to this fragment instance, so it outlives configuration changes while the fragment
     * exists.
     */
    private val viewModel: BridgeLiveBlogViewModel by viewModels()
    /**
     * Lazy, so arguments are read at first use in onCreateView, not at construction; a missing key
     * throws IllegalArgumentException.
     */
    private val liveBlogId: String by lazy {
        requireNotNull(arguments?.getString(LIVE_BLOG_ID_KEY))
    }
    private val clientId: String by lazy {
        requireNotNull(arguments?.getString(CLIENT_ID_KEY))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                BridgeLiveBlogScreen(viewModel, liveBlogId, clientId)
            }
        }
    }

    companion object {

        private const val LIVE_BLOG_ID_KEY = "LIVE_BLOG_ID_KEY"
        private const val CLIENT_ID_KEY = "CLIENT_ID_KEY"

        /**
         * The keys are private, so this is the only way to supply the arguments the properties
         * require.
         */
        fun newInstance(liveBlogId: String, clientId: String): BridgeLiveBlogBottomSheetFragment {
            return BridgeLiveBlogBottomSheetFragment().apply {
                arguments = bundleOf(
                    LIVE_BLOG_ID_KEY to liveBlogId,
                    CLIENT_ID_KEY to clientId
                )
            }
        }

    }

}
