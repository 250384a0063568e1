/*
 * Edits a league's name and shares its pin in a dialog, backed by a view model built from the
 * leagues repository, the sharer, the IO and main-thread schedulers and the tracker. onCreate
 * attaches the observers first and then hands the League from the arguments to setData. Each
 * change to the name field goes to validateInput, and the buttonEnabled stream toggles Save. Save
 * hides any earlier error and calls updateLeague; the view model then either dismisses the dialog
 * or shows one of two error messages. Whenever the view model emits a league, populateForm fills
 * in the name and pin.
 */
package com.cysanix.fs.leagues.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cysanix.fs.leagues.FanScoreLeagues
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.leagues.ui.common.LeagueSharer
import com.cysanix.tracker.core.Tracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Lets the owner of a league rename it and share its pin.
 */
class LeagueSettingsFragment : DialogFragment() {

    companion object {
        private const val ARG_LEAGUE = "ARG_LEAGUE"

        fun newInstance(league: League): LeagueSettingsFragment {
            return LeagueSettingsFragment().apply {
                // League is Parcelable, so it travels in the arguments and is restored with them
                // when the fragment is recreated.
                arguments = Bundle().apply { putParcelable(ARG_LEAGUE, league) }
            }
        }
    }

    private lateinit var viewModel: LeagueSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders keeps the view model across configuration changes, so this factory
        // and its repository and schedulers are used only when no view model exists yet.
        viewModel = ViewModelProviders.of(
            this, LeagueSettingsViewModelFactory(
                FanScoreLeagues.leaguesRepository,
                LeagueSharer(requireContext()),
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Tracker.trackingBroadcaster
            )
        ).get(LeagueSettingsViewModel::class.java)
        viewModel.populateForm.observe(this, Observer { league -> populateForm(league) })
        viewModel.buttonEnabled.observe(this, Observer {
            // Comparing with true turns a null emission into a disabled button.
            view?.findViewById<Button>(R.id.save_button)?.isEnabled = it == true
        })
        // Any emission closes the dialog; the value itself is ignored.
        viewModel.leagueUpdated.observe(this, Observer { dismiss() })
        viewModel.showLeagueAlreadyExistsError.observe(this, Observer {
            showError(R.string.fanscore_leagues_ui__league_already_exists_error)
        })
        viewModel.showGenericError.observe(this, Observer {
            showError(R.string.fanscore_leagues_ui__generic_error)
        })
        // If the arguments hold no league, setData is never called and the form stays empty.
        requireArguments().getParcelable<League>(ARG_LEAGUE)?.also { viewModel.setData(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_league_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameInput = view.findViewById<EditText>(R.id.league_name_input)
        // Only afterTextChanged does work; a null Editable is validated as an empty name. setText
        // in populateForm also fires this watcher, so a name filled in from the league gets
        // validated too.
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.validateInput(s?.toString() ?: "")
            }
        })
        view.findViewById<Button>(R.id.save_button).setOnClickListener {
            // The old error is hidden before each save, so a success leaves no stale message and a
            // new failure shows only its own.
            view.findViewById<TextView>(R.id.error_message).visibility = View.GONE
            viewModel.updateLeague(nameInput.text.toString())
        }
        view.findViewById<Button>(R.id.share_button).setOnClickListener { viewModel.shareLeague() }
    }

    private fun populateForm(league: League) {
        // Returns without effect when the fragment has no view.
        val nameInput = view?.findViewById<EditText>(R.id.league_name_input) ?: return
        // When the field already holds the league's name, the text and cursor are left alone and
        // the watcher is not re-fired; otherwise setText replaces the text and triggers
        // validateInput.
        if (nameInput.text.toString() != league.name) nameInput.setText(league.name)
        view?.findViewById<TextView>(R.id.league_pin)?.text = league.pin
    }

    private fun showError(message: Int) {
        // message is a string resource id; with no view the message is dropped.
        view?.findViewById<TextView>(R.id.error_message)?.apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }
}
