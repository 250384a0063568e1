/*
 * Shows the user's mini leagues under a countdown bar, with buttons that open join and create
 * dialogs. The view model is built in onCreate, where every observer is registered against the
 * fragment's lifecycle. onStart then asks it to load leagues and start the countdown, so both run
 * again each time the fragment restarts. The adapter holds no data of its own: it reads
 * showLeagues.value directly, and the showLeagues observer only tells it to redraw.
 */
package com.cysanix.fs.leagues.ui.leagues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.common.ui.countdown.CountdownBar
import com.cysanix.fs.common.ui.toolbar.FanScoreToolbar
import com.cysanix.fs.leagues.FanScoreLeagues
import com.cysanix.fs.leagues.data.CountdownRepository
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.LeaguesNavigation
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.leagues.ui.common.toStringWithPositionSuffix
import com.cysanix.fs.leagues.ui.createleague.CreateLeagueFragment
import com.cysanix.fs.leagues.ui.joinleague.JoinLeagueFragment
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.tracker.core.startScreenTracking
import com.cysanix.tracker.core.models.Screen

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeaguesFragment : Fragment(), LeagueList {

    companion object {

        fun newInstance(): LeaguesFragment {
            return LeaguesFragment()
        }

        private const val SCREEN_NAME = "Leagues"
        private const val SCREEN_CONTENT_ID = "predictor"
    }

    private lateinit var viewModel: LeaguesViewModel

    /**
     * Observers are attached before any view exists, but LiveData delivers values only once the
     * lifecycle is started, which comes after onViewCreated, so their view lookups find a view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()
        observeShowGenericError()
        observeShowLeagues()
        observeShowLoading()
        observeUpdateCountdown()
        lifecycle.startScreenTracking(
            Screen(
                SCREEN_NAME,
                SCREEN_CONTENT_ID
            ),
            activity
        )
    }

    private fun observeUpdateCountdown() {
        viewModel.updateCountdown.observe(this, Observer {
            // A null time is ignored rather than shown.
            val nonNullTime = it ?: return@Observer
            view!!.findViewById<CountdownBar>(R.id.countdown_bar).setTimeRemaining(nonNullTime)
        })
    }

    private fun observeShowLoading() {
        viewModel.showLoading.observe(this, Observer { show ->
            if (show == true) {
                view!!.findViewById<ProgressBar>(R.id.loading_spinner).setVisibility(View.VISIBLE)
            } else {
                view!!.findViewById<ProgressBar>(R.id.loading_spinner).setVisibility(View.GONE)
            }
        })
    }

    private fun initViewModel() {
        // ViewModelProviders keeps one view model per fragment across configuration changes, so
        // the factory and the repositories and schedulers passed to it are used only when none
        // exists yet.
        viewModel = ViewModelProviders.of(
            this, LeaguesViewModelFactory(
                FanScoreLeagues.leaguesRepository,
                CountdownRepository(FanScorePredictor.predictorRepository),
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(LeaguesViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen reloads leagues and restarts the
        // countdown.
        viewModel.getLeagues()
        viewModel.startCountdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leagues, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.join_league_button).setOnClickListener {
            // Dialogs go into the child fragment manager, which makes this fragment, a LeagueList,
            // their parent fragment.
            JoinLeagueFragment.newInstance().show(childFragmentManager, "")
        }

        view.findViewById<Button>(R.id.create_league_button).setOnClickListener {
            CreateLeagueFragment.newInstance().show(childFragmentManager, "")
        }

        view.findViewById<RecyclerView>(R.id.mini_leagues).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = LeagueAdapter()
        }

        // Shows zero until the first countdown value arrives.
        view.findViewById<CountdownBar>(R.id.countdown_bar).setTimeRemaining(0L)


        view.findViewById<FanScoreToolbar>(R.id.toolbar).setTitle(getString(R.string.fanscore_leagues_ui__toolbar_title))
        view.findViewById<FanScoreToolbar>(R.id.toolbar).setSubtitle(getString(R.string.fanscore_leagues_ui__toolbar_sub_title))
    }

    override fun refreshLeagues() {
        viewModel.getLeagues()
    }

    private fun observeShowLeagues() {
        viewModel.showLeagues.observe(this, Observer {
            // The new list itself is not passed on; notifyDataSetChanged makes the adapter read
            // showLeagues.value again.
            view!!.findViewById<RecyclerView>(R.id.mini_leagues).adapter?.notifyDataSetChanged()
        })
    }

    private fun observeShowGenericError() {
        // view?.run skips the snackbar when no view exists; inside run, this is the view the
        // snackbar attaches to.
        viewModel.showGenericError.observe(this, Observer { view?.run { Snackbar.make(this, R.string.fanscore_leagues_ui__leagues_network_error, Snackbar.LENGTH_LONG).show() } })
    }

    inner class LeagueAdapter : RecyclerView.Adapter<LeagueViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
            return LeagueViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.layout_league_row, parent, false))
        }

        override fun getItemCount(): Int {
            // No list yet means zero rows.
            return viewModel.showLeagues.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: LeaguesFragment.LeagueViewHolder, position: Int) {
            // Binding happens only for positions below getItemCount, which is zero without a list,
            // so the value is present here.
            holder.bind(viewModel.showLeagues.value?.get(position) ?: throw NullPointerException())
        }
    }

    inner class LeagueViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(league: League) {
            // Any missing link from rankings to rank leaves the position text empty.
            view.findViewById<TextView>(R.id.position).text = league.rankings?.user?.rank?.toStringWithPositionSuffix()
            view.findViewById<TextView>(R.id.league_name).text = league.name

            // The count is the leaderboard size, or 0 without rankings; it fills the format string
            // and also picks the plural word, e.g. 1 entry gives the count 1 and the quantity
            // string for 1.
            val playerCount = league.rankings?.leaderboard?.size ?: 0
            view.findViewById<TextView>(R.id.users).text = getString(R.string.fanscore_leagues_ui__league_players, playerCount, resources.getQuantityString(R.plurals.fanscore_leagues_ui__league_players, playerCount))

            // The parent fragment must implement LeaguesNavigation, or the click throws
            // ClassCastException.
            view.findViewById<Button>(R.id.view_button).setOnClickListener {
                (parentFragment as LeaguesNavigation).showLeagueLeaderboardScreen(league)
            }
        }

    }

}
