/*
 * Hosts one leaderboard page. It reads its settings from the arguments built by newInstance,
 * passes them to a view model, and draws what the view model emits into a LeaderboardView, a
 * pinned user row, a loading spinner and an error snackbar. The view model is created and all
 * observers are attached in onCreate, with the fragment itself as lifecycle owner. The data is
 * pushed in onStart, and the scroll listener is added once the view exists. Reaching the bottom of
 * a non-empty list asks the view model for more users.
 */
package com.cysanix.fs.leaderboard.ui.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.leaderboard.data.FanScoreLeaderboard
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leaderboard.ui.LeaderboardRowViewState
import com.cysanix.fs.leaderboard.ui.LeaderboardUserRowView
import com.cysanix.fs.leaderboard.ui.LeaderboardView
import com.cysanix.fs.leaderboard.ui.R
import com.cysanix.fs.leaderboard.ui.multi.MultiLeaderboardFragment
import com.cysanix.fs.predictor.FanScorePredictor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeaderboardFragment : Fragment() {
    private lateinit var viewModel: LeaderboardViewModel

    /**
     * initViewModel must run first, because every observe call reads the lateinit viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        observeShowLeaderboard()
        observeShowUserRow()
        observeShowLoading()
        observeShowGenericError()
    }

    private fun observeShowLoading() {
        // The fragment is registered as the owner, so updates arrive only while it is started. By
        // then onCreateView has produced the view that requireView returns.
        viewModel.showLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(showLoading: Boolean) {
                requireView().findViewById<View>(R.id.loading_spinner).visibility = if (showLoading == true) View.VISIBLE else View.GONE
            }
        })
    }

    private fun observeShowGenericError() {
        // Each emission shows a long snackbar on the fragment's view. If there is no view, the
        // emission is dropped.
        viewModel.showGenericError.observe(this, object : Observer<Unit> {
            override fun onChanged(t: Unit) {
                view?.apply {
                    Snackbar
                        .make(this, R.string.fanscore_leaderboard_ui__network_error, Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the fragment hands the same arguments to the
        // view model again. A missing id becomes an empty string, and a missing size reads as 0.
        arguments?.also {
            val rankings = it.getParcelable<LeaderboardRankings?>(ARG_RANKINGS)
            // The cast assumes a type was stored, which newInstance always does.
            val type = it.getSerializable(ARG_TYPE) as MultiLeaderboardFragment.LeaderboardType
            val id = it.getString(ARG_ID)
            val size = it.getInt(ARG_SIZE)
            val seasonId = it.getString(ARG_SEASON_ID)
            viewModel.setData(rankings, type, id ?: "", size, seasonId)
        }
    }

    private fun observeShowLeaderboard() {
        viewModel.showLeaderboard.observe(this, object : Observer<List<LeaderboardRowViewState>> {
            override fun onChanged(rows: List<LeaderboardRowViewState>) {
                requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).rows = rows ?: listOf()
            }
        })
    }

    private fun observeShowUserRow() {
        viewModel.showUserRow.observe(this, object : Observer<LeaderboardRowViewState> {
            override fun onChanged(state: LeaderboardRowViewState) {
                // Shows the user's own row and sets the list's bottom padding to that row's
                // height, leaving space at the end of the list equal to the pinned row.
                state?.apply {
                    requireView().findViewById<LeaderboardUserRowView>(R.id.user_leaderboard_row).visibility = View.VISIBLE
                    requireView().findViewById<LeaderboardUserRowView>(R.id.user_leaderboard_row).state = state
                    val offset = requireView().findViewById<LeaderboardUserRowView>(R.id.user_leaderboard_row).height
                    requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).setPadding(
                        requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).paddingLeft,
                        requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).paddingTop,
                        requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).paddingRight,
                        offset
                    )
                }
            }
        })
    }

    private fun initViewModel() {
        // The factory receives the shared leaderboard and predictor repositories plus the io and
        // main-thread schedulers. ViewModelProviders returns the view model already made for this
        // fragment, if one exists.
        viewModel = ViewModelProviders
            .of(
                this,
                LeaderboardViewModelFactory(
                    FanScoreLeaderboard.leaderboardRepository,
                    FanScorePredictor.predictorRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
                )
            )
            .get(LeaderboardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the paging trigger. canScrollVertically(1) is false once the list can scroll no
        // further down, and the non-empty check stops an empty list from requesting more users.
        requireView().findViewById<LeaderboardView>(R.id.leaderboard_view)?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).canScrollVertically(1) && requireView().findViewById<LeaderboardView>(R.id.leaderboard_view).rows.isNotEmpty()) {
                        viewModel.loadMoreUsers()
                    }
                }
            })
        }
    }

    companion object {
        private const val ARG_RANKINGS = "ARG_RANKINGS"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_ID = "ARG_ID"
        private const val ARG_SEASON_ID = "ARG_SEASON_ID"
        private const val ARG_SIZE = "ARG_SIZE"

        /**
         * Stores every parameter in the argument bundle, where onStart reads them back. seasonId
         * defaults to null, and rankings may be null.
         */
        fun newInstance(
            type: MultiLeaderboardFragment.LeaderboardType,
            id: String,
            size: Int,
            rankings: LeaderboardRankings?,
            seasonId: String? = null
        ): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            val args = Bundle().apply {
                putParcelable(ARG_RANKINGS, rankings)
                putSerializable(ARG_TYPE, type)
                putString(ARG_ID, id)
                putInt(ARG_SIZE, size)
                putString(ARG_SEASON_ID, seasonId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
