/*
 * Dialog that names and creates a league. onCreate builds the view model with the leagues
 * repository, io work and main-thread results, then wires its LiveData: buttonEnabled drives the
 * create button, leagueCreated refreshes the parent list, asks the grandparent navigation to show
 * the new league's name and pin and closes the dialog, and two error streams show messages.
 * onViewCreated passes every text change to validateInput and sends the typed name to createLeague
 * on click.
 */
package com.cysanix.fs.leagues.ui.createleague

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
import com.cysanix.fs.leagues.ui.LeaguesNavigation
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.leagues.ui.leagues.LeagueList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Dialog to name and create a league. On success the league list reloads and the host shows the
 * created league with its pin.
 */
class CreateLeagueFragment : DialogFragment() {

    companion object {
        /**
         * Takes no arguments; the dialog needs nothing in its bundle.
         */
        fun newInstance(): CreateLeagueFragment {
            return CreateLeagueFragment()
        }
    }

    private lateinit var viewModel: CreateLeagueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(
            this, CreateLeagueViewModelFactory(
                FanScoreLeagues.leaguesRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(CreateLeagueViewModel::class.java)
        // Null counts as disabled, so only an explicit true enables the button.
        viewModel.buttonEnabled.observe(this, Observer {
            view?.findViewById<Button>(R.id.create_button)?.isEnabled = it == true
        })
        // The list is the parent fragment and the navigation is its parent; a step whose fragment
        // is not of the expected type is skipped, but the dialog still closes.
        viewModel.leagueCreated.observe(this, Observer { league ->
            (parentFragment as? LeagueList)?.refreshLeagues()
            (parentFragment?.parentFragment as? LeaguesNavigation)?.showLeagueCreatedFragment(league.name, league.pin)
            dismiss()
        })
        viewModel.showLeagueAlreadyExistsError.observe(this, Observer {
            showError(R.string.fanscore_leagues_ui__league_already_exists_error)
        })
        viewModel.showGenericError.observe(this, Observer {
            showError(R.string.fanscore_leagues_ui__generic_error)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_league, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameInput = view.findViewById<EditText>(R.id.league_name_input)
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is validated as an empty string.
                viewModel.validateInput(s?.toString() ?: "")
            }
        })
        view.findViewById<Button>(R.id.create_button).setOnClickListener {
            // Hides any earlier error before the new attempt, so a stale message is not left on
            // screen.
            view.findViewById<TextView>(R.id.error_message).visibility = View.GONE
            viewModel.createLeague(nameInput.text.toString())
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
