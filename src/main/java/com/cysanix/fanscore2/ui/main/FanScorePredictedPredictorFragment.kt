/*
 * Predictor screen shown once predictions are made, reusing FanScorePredictorFragment's setup with
 * its own layout. The edit button returns to the first predictor, and the share button asks the
 * PredictorWidgetFragment two fragment levels up to switch to the share state.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.widget.PredictionsFragment
import com.cysanix.fanscore2.ui.widget.PredictorWidgetFragment

class FanScorePredictedPredictorFragment : FanScorePredictorFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fanscore_predicted_predictor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.fanscore_predictions_complete_edit_button)?.apply {
            setOnClickListener {
                // Goes through the extension property below; if getFanScorePredictors returns null
                // the click does nothing.
                fanScorePredictors?.firstPredictor()
            }
        }

        view.findViewById<Button>(R.id.fanscore_predictions_complete_share_button)?.apply {
            // Works only when the parent is a PredictionsFragment whose own parent is a
            // PredictorWidgetFragment; otherwise the safe casts make the click a no-op.
            setOnClickListener {
                ((parentFragment as? PredictionsFragment)?.parentFragment as? PredictorWidgetFragment)?.navigateTo(FanScoreFragment.FanScoreState.SHARE)
            }
        }
    }
}

/**
 * Wraps getFanScorePredictors so the predictors read as a property inside this file.
 */
private val FanScorePredictorFragment.fanScorePredictors get() = getFanScorePredictors()
