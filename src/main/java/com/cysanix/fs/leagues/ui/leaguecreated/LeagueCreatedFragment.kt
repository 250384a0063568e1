/*
 * Shows a newly created league's name and pin in a dialog, and lets the user share the invitation
 * or close it. newInstance puts both strings into the fragment arguments. onCreate builds the view
 * model, attaches its two observers and only then calls setData, so the first name and pin reach
 * observers that are already in place. Each observer looks up its TextView when the value arrives
 * and skips the write if the fragment has no view.
 */
package com.cysanix.fs.leagues.ui.leaguecreated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.leagues.ui.common.LeagueSharer
import com.cysanix.tracker.core.Tracker

/**
 * Shows the name and pin of a league just created, with a button to share the invitation.
 */
class LeagueCreatedFragment : DialogFragment() {

    /**
     * Keys shared by newInstance, which writes the arguments, and onCreate, which reads them back.
     * Arguments, unlike constructor parameters, are kept when the system recreates the fragment.
     */
    companion object {
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_PIN = "ARG_PIN"

        fun newInstance(leagueName: String, leaguePin: String): LeagueCreatedFragment {
            return LeagueCreatedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, leagueName)
                    putString(ARG_PIN, leaguePin)
                }
            }
        }
    }

    private lateinit var viewModel: LeagueCreatedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders keeps one view model per fragment across configuration changes, so
        // the factory runs only when none exists yet.
        viewModel = ViewModelProviders.of(
            this, LeagueCreatedViewModelFactory(LeagueSharer(requireContext()), Tracker.trackingBroadcaster)
        ).get(LeagueCreatedViewModel::class.java)
        viewModel.populateLeagueName.observe(this, Observer {
            view?.findViewById<TextView>(R.id.league_name)?.text = it
        })
        viewModel.populateLeaguePin.observe(this, Observer {
            view?.findViewById<TextView>(R.id.league_pin)?.text = it
        })
        // A missing name or pin becomes an empty string rather than null. setData runs on every
        // onCreate, including after the fragment is recreated.
        viewModel.setData(requireArguments().getString(ARG_NAME) ?: "", requireArguments().getString(ARG_PIN) ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_league_created, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.share_button).setOnClickListener { viewModel.shareLeague() }
        view.findViewById<Button>(R.id.done_button).setOnClickListener { dismiss() }
    }
}
