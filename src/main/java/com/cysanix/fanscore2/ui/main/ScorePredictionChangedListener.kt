/*
 * Callback that receives an updated home and away score prediction.
 */
package com.cysanix.fanscore2.ui.main

interface ScorePredictionChangedListener {
    fun onScorePredictionChanged(homeScore: Int, awayScore: Int)
}
