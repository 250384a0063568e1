/*
 * Shows the predictor results screen. onCreate registers screen tracking on the lifecycle, and
 * onViewCreated embeds a PredictorWidgetFragment set up for the RESULTS state. It then loads a
 * header image whose URL depends on the configured client id.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.widget.PredictorWidgetFragment
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.startScreenTracking
import com.cysanix.tracker.core.models.Screen

class FanScoreResultsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tracking is attached to this fragment's lifecycle with the Screen built from
        // "Results" and "predictor".
        lifecycle.startScreenTracking(Screen("Results", "predictor"), activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_fanscore_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val predictorWidgetFragment = PredictorWidgetFragment()

        val args = Bundle()
        // These arguments tell the widget it runs in home mode and which FanScoreState it shows;
        // it reads them through its own keys.
        args.putBoolean(PredictorWidgetFragment.HOME, true)
        args.putString(PredictorWidgetFragment.SCREEN, FanScoreFragment.FanScoreState.RESULTS.name)
        predictorWidgetFragment.arguments = args

        // replace swaps in a new widget when the view is recreated, so widgets don't stack.
        // commitAllowingStateLoss lets the commit go through even after state is saved, but the
        // change may not be kept on restore.
        childFragmentManager.beginTransaction()
                .replace(R.id.fanscore_results_fragment, predictorWidgetFragment, "Results")
                .commitAllowingStateLoss()

        // The string resource is a format pattern, and clientId fills its placeholder, so each
        // client gets its own header image.
        val resultsHeaderUrl = String.format(getString(R.string.fanscore_results_header_url), FanScore.config.clientId)
        ICNetwork.imageLoader.load(resultsHeaderUrl).into(requireView().findViewById<ImageView>(R.id.fanscore_results_header_image))
    }
}
