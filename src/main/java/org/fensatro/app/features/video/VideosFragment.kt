package org.fensatro.app.features.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.features.bridge.URCBridgeTheme
import org.fensatro.app.ui.theme.URCTheme

@AndroidEntryPoint
class VideosFragment : Hilt_VideosFragment() {

    /**
     * viewModels() scopes this to the fragment, so it is kept across configuration changes and
     * cleared only when the fragment is finally destroyed.
     */
    private val viewModel: VideosViewModel by viewModels()

    /**
     * Created with the fragment as owner, so "Videos Home" screen tracking follows this fragment's
     * lifecycle.
     */
    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(
        this,
        TrackingEvent.Screen.Data("Videos Home")
    )

    companion object {
        fun newInstance() = VideosFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ComposeView(requireContext()).apply {
            setContent {
                URCTheme {
                    URCBridgeTheme {
                        // `this` is the bridge theme scope here
                        VideosScreen(viewModel, this)
                    }
                }
            }
        }
}

val headerTextLambda: @Composable () -> Unit = {
    HeaderTextLayout(Modifier.padding(16.dp), "Title")
}
