/*
 * A Hilt-injected bottom sheet fragment for a poll that draws its content inside the app's Bridge
 * theme and gets its poll id through its arguments bundle.
 */
package org.fensatro.app.features.bridge

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BridgePollBottomSheetFragment : Hilt_BridgePollBottomSheetFragment() {

    @Composable
    override fun SetupBridgeTheme(content: @Composable BridgeThemeScope.() -> Unit) {
        URCBridgeTheme(content)
    }

    companion object {
        fun newInstance(pollId: String) =
            BridgePollBottomSheetFragment().apply {
                // The poll id is stored under "POLL_ID_KEY", so anything reading these arguments
                // must use that same key.
                arguments = bundleOf("POLL_ID_KEY" to pollId)
            }
    }
}
