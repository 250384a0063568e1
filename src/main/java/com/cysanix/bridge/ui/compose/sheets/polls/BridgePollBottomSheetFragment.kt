package com.cysanix.bridge.ui.compose.sheets.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bottom sheet showing one poll. The poll id comes from the arguments under [POLL_ID_KEY]; apps
 * subclass it to draw the poll in their own theme through [SetupBridgeTheme].
 */
@AndroidEntryPoint
open class BridgePollBottomSheetFragment : Hilt_BridgePollBottomSheetFragment() {

    companion object {
        const val POLL_ID_KEY = "POLL_ID_KEY"
    }

    private val viewModel: BridgePollViewModel by viewModels()

    private val pollId: String by lazy { requireNotNull(arguments?.getString(POLL_ID_KEY)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SetupBridgeTheme {
                    BridgePollScreen(viewModel, pollId, closePoll = ::dismiss)
                }
            }
        }
    }

    @Composable
    open fun SetupBridgeTheme(content: @Composable BridgeThemeScope.() -> Unit) {
        BridgeTheme(content = content)
    }
}
