/*
 * Shows the predictor home screen: it hosts a predictor widget as a child fragment, wires buttons
 * that ask the parent container to switch sections, and renders a profile header from the current
 * user. The widget is built once when the fragment is constructed, flagged as the home widget in
 * onCreate, then attached in onViewCreated. Whenever the widget reports an updated profile, user
 * is replaced and draw refreshes both the widget and the header. draw looks everything up through
 * requireView, so it only runs after view creation and when an activity returns a result. Email
 * confirmation is the one navigation state handled here, by launching a confirmation activity for
 * a result.
 */
package com.cysanix.fanscore2.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.setStreakRibbon
import com.cysanix.fanscore2.ui.PredictorContainerFragment
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailActivity
import com.cysanix.fanscore2.ui.widget.PredictorWidgetFragment
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class FanScoreHomeFragment : FanScoreFragment() {

    /**
     * A single widget instance is kept for the fragment's whole life, so its arguments can be set
     * in onCreate before any view exists.
     */
    private val fanScoreWidget: PredictorWidgetFragment

    init {
        fanScoreWidget = PredictorWidgetFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are set here, before the transaction in onViewCreated adds the widget, and
        // the HOME flag marks it as the home-screen variant.
        fanScoreWidget.arguments = Bundle()
        fanScoreWidget.arguments?.putBoolean(PredictorWidgetFragment.HOME, true)

        startScreenTracking(lifecycle, Screen("Predictor Home", "predictor"), activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback stores the new profile and redraws at once, so the header always matches
        // whatever the widget last reported.
        fanScoreWidget.setUserUpdated { profile ->
            user = profile
            draw()
        }

        // replace swaps out any widget already in the container, so a recreated view does not
        // stack copies. commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.fanscore_home_main, fanScoreWidget, "Home")
                .commitAllowingStateLoss()

        // Each button handler casts parentFragment to PredictorContainerFragment, so the cast
        // throws if this fragment is hosted anywhere else.
        requireView()
                .findViewById<AppCompatButton>(R.id.fanscore_home_results)
                ?.setOnClickListener {
                    (parentFragment as PredictorContainerFragment).showResultsFragment()
                }

        requireView()
                .findViewById<AppCompatButton>(R.id.fanscore_home_leaderboard)
                ?.setOnClickListener {
                    (parentFragment as PredictorContainerFragment).showLeaderboardFragment()
                }

        // This code only ever makes the leagues button visible, and only when the flag is true.
        // The click listener below is attached either way.
        if (resources.getBoolean(R.bool.fanscore_leagues_enabled)) {
            requireView()
                    .findViewById<AppCompatButton>(R.id.fanscore_home_leagues)
                    .visibility = View.VISIBLE
        }

        requireView()
                .findViewById<AppCompatButton>(R.id.fanscore_home_leagues)
                ?.setOnClickListener {
                    (parentFragment as PredictorContainerFragment).showLeaguesFragment()
                }


        // Unlike the leagues button, the text container is hidden when its flag is false.
        if(!resources.getBoolean(R.bool.fanscore_home_text_enabled)) {
            requireView()
                    .findViewById<LinearLayout>(R.id.predictor_home_text_container)
                    .visibility = View.GONE
        }

        draw()
    }

    fun draw() {
        fanScoreWidget.setUser(user)

        // The avatar is loaded only when a picture URL exists; without one, the image view keeps
        // whatever it last showed.
        user?.profilePictureUrl?.let { profilePictureUrl ->
            ICNetwork.imageLoader
                    .load(profilePictureUrl)
                    .placeholder(R.drawable.fanscore_avatar_placeholder)
                    .transform(CropCircleTransformation())
                    .into(requireView().findViewById<ImageView>(R.id.fanscore_home_user_avatar))
        }

        requireView()
                .findViewById<TextView>(R.id.fanscore_home_user_screen_name)
                ?.run {
                    // If the screen name is null, first and last name are used instead. If user
                    // itself is null, the string template writes each missing part as the text
                    // null.
                    text = user?.screenName ?: "${user?.firstName} ${user?.lastName}"
                }

        requireView()
                .findViewById<TextView>(R.id.fanscore_home_user_full_name)
                ?.run {
                    text = getString(R.string.fanscore_home_full_name,
                            user?.firstName,
                            user?.lastName)
                }

        if (user != null) {
            // The header URL comes from a resource format string filled with the configured client
            // id.
            val headerUrl = String.format(getString(R.string.fanscore_logged_in_header_url),
                    FanScore.config.clientId)

            ICNetwork.imageLoader
                    .load(headerUrl)
                    .into(requireView().findViewById<ImageView>(R.id.fanscore_home_header_background))

            // A missing summary or streak counts as no streak. For example, a streak of 5 shows
            // "5" with its ribbon, while a streak of 4 hides the container.
            val streak = fanScoreUser?.summary?.streak
            // The streak ribbon is only shown for streaks longer than four
            if (streak != null && streak > 4) {
                requireView()
                        .findViewById<RelativeLayout>(R.id.fanscore_leaderboard_streak_container)
                        .visibility = View.VISIBLE
                requireView()
                        .findViewById<TextView>(R.id.fanscore_leaderboard_streak_text)
                        .run {
                            text = streak.toString()
                        }
                requireView()
                        .findViewById<ImageView>(R.id.fanscore_leaderboard_streak_ribbon)
                        .run {
                            setStreakRibbon(this, streak)
                        }
            } else {
                requireView()
                        .findViewById<RelativeLayout>(R.id.fanscore_leaderboard_streak_container)
                        .visibility = View.GONE
            }


            // Both branches set the profile container and the logged-out header together, so
            // repeated draws after login or logout leave exactly one of them visible.
            requireView()
                    .findViewById<RelativeLayout>(R.id.fanscore_home_profile_container)
                    ?.run {
                        visibility = View.VISIBLE
                    }

            requireView()
                    .findViewById<FrameLayout>(R.id.fanscore_home_header_logged_out)
                    ?.run {
                        visibility = View.GONE
                    }
        } else {

            val headerUrl = String.format(getString(R.string.fanscore_logged_out_header_url),
                    FanScore.config.clientId)

            ICNetwork.imageLoader
                    .load(headerUrl)
                    .into(requireView().findViewById<ImageView>(R.id.fanscore_home_header_logged_out_image))

            requireView()
                    .findViewById<RelativeLayout>(R.id.fanscore_home_profile_container)
                    ?.run {
                        visibility = View.GONE
                    }

            requireView()
                    .findViewById<FrameLayout>(R.id.fanscore_home_header_logged_out)
                    ?.run {
                        visibility = View.VISIBLE
                    }
        }
    }

    /**
     * The fragment redraws after every returned activity, whatever the request code or result.
     * This includes the email confirmation started by navigateTo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        draw()
    }

    /**
     * Only EMAIL_CONFIRM causes navigation here; every other state is ignored by this fragment.
     */
    override fun navigateTo(state: FanScoreState, root: Boolean) {
        when (state) {
            FanScoreState.EMAIL_CONFIRM -> startActivityForResult(Intent(context,
                    FanScoreConfirmEmailActivity::class.java),
                    EMAIL_CONFIRM_REQUEST
            )
            else -> {}
        }
    }
}
