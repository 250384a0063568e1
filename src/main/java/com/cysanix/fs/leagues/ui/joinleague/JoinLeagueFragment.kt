/*
 * Dialog that joins a league by its pin. onCreate builds the view model with the leagues
 * repository, io work and main-thread results, then wires its LiveData: buttonEnabled drives the
 * join button, leagueJoined refreshes the parent list and closes the dialog, and the
 * unknown-league and generic errors show messages. onViewCreated passes every text change to
 * validateInput and sends the typed pin to joinLeague on click.
 */
package com.cysanix.fs.leagues.ui.joinleague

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
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.leagues.ui.leagues.LeagueList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Dialog to join a league by its code. On success the league list reloads.
 */
class JoinLeagueFragment : DialogFragment() {

    companion object {
        /**
         * Takes no arguments; the dialog needs nothing in its bundle.
         */
        fun newInstance(): JoinLeagueFragment {
            return JoinLeagueFragment()
        }
    }

    private lateinit var viewModel: JoinLeagueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(
            this, JoinLeagueViewModelFactory(
                FanScoreLeagues.leaguesRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(JoinLeagueViewModel::class.java)
        viewModel.buttonEnabled.observe(this, Observer {
            // Null counts as disabled, so only an explicit true enables the button.
            view?.findViewById<Button>(R.id.join_button)?.isEnabled = it == true
        })
        // When the parent is not a LeagueList the refresh is skipped, but the dialog still closes.
        viewModel.leagueJoined.observe(this, Observer {
            (parentFragment as? LeagueList)?.refreshLeagues()
            dismiss()
        })
        viewModel.showLeagueDoesntExistError.observe(this, Observer {
            showError(R.string.fanscore_leagues_ui__league_doesnt_exist_error)
        })
        viewModel.showGenericError.observe(this, Observer {
            showError(R.string.fanscore_leagues_ui__generic_error)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_join_league, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pinInput = view.findViewById<EditText>(R.id.league_pin_input)
        pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is validated as an empty string.
                viewModel.validateInput(s?.toString() ?: "")
            }
        })
        view.findViewById<Button>(R.id.join_button).setOnClickListener {
            // Hides any earlier error before the new attempt, so a stale message is not left on
            // screen.
            view.findViewById<TextView>(R.id.error_message).visibility = View.GONE
            viewModel.joinLeague(pinInput.text.toString())
        }
    }

    private fun showError(message: Int) {
        // Does nothing once the view is gone.
        view?.findViewById<TextView>(R.id.error_message)?.apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }
}
