/*
 * Hosts the predictor screens inside one fragment. It reads optional "home" and "screen"
 * arguments, inflates a layout with a child container and a spinner, and sends each FanScoreState
 * through navigateTo. navigateTo either starts an account or email activity for a result, swaps a
 * child fragment into R.id.fanscore_fragment, or fetches a share config and opens a share chooser.
 * onStart watches sign-in state, and while signed in it loads the profile into userHasLoggedIn,
 * which navigates to the start screen again and notifies userUpdated. onStop disposes the sign-in
 * and profile subscriptions, and onDestroy disposes the share request.
 */
package com.cysanix.fanscore2.ui.widget

import android.app.PendingIntent
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.analytics.ShareBroadcastReceiver
import com.cysanix.fanscore2.data.auth.FanScoreLoginCallback
import com.cysanix.fanscore2.data.share.ShareService
import com.cysanix.fanscore2.ui.authentication.FanScoreCompleteProfileActivity
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailActivity
import com.cysanix.fanscore2.ui.contact.FanScoreContactPreferencesFragment
import com.cysanix.fanscore2.ui.main.FanScoreCreateAccountActivity
import com.cysanix.fanscore2.ui.main.FanScoreFragment
import com.cysanix.fanscore2.ui.main.FanScorePredictedPredictorFragment
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.profile.domain.UserProfile
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastShare

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class PredictorWidgetFragment : FanScoreFragment() {

    /**
     * Copied from the HOME argument in onCreate; stays false when the key is absent.
     */
    private var home: Boolean = false
    /**
     * Name of a FanScoreState constant from the SCREEN argument; null or empty means PREDICTORS,
     * and a string that names no constant makes valueOf throw.
     */
    private var screen: String? = null
    var openFanScoreHomeFragmentCallback: (() -> Unit)? = null
    /**
     * Receiver-style lambda, called with the new profile as the last step of userHasLoggedIn.
     */
    var userUpdated: (UserProfile.() -> Unit)? = null

    /**
     * The JVM name differs because the property's generated setter erases to the same Function1
     * signature and would clash with this method.
     */
    @JvmName("userUpdatedTo")
    fun setUserUpdated(listener: (UserProfile) -> Unit) {
        // Inside the wrapper, this is the UserProfile receiver, so listener gets the same profile
        // that userUpdated is invoked with.
        userUpdated = { listener(this) }
    }

    /**
     * Replaced on each onStart and disposed in onStop.
     */
    private var userSignedInDisposable: Disposable? = null
    private var userDisposable: Disposable? = null
    /**
     * Replaced on each SHARE navigation; only onDestroy disposes it, so a share request can finish
     * after onStop.
     */
    private var shareDisposable: Disposable? = null

    companion object {
        /**
         * Argument keys read in onCreate; SCREEN must hold a FanScoreState name.
         */
        val HOME = "home"
        val SCREEN = "screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(HOME)) {
                home = it.getBoolean(HOME)
            }
            if (it.containsKey(SCREEN)) {
                screen = it.getString(SCREEN)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SRC_IN keeps the spinner drawable's shape and paints it in the primary color; this uses
        // the one-argument getColor, which takes no theme.
        requireView().findViewById<ProgressBar>(R.id.loading_spinner).indeterminateDrawable.setColorFilter(resources.getColor(R.color.fanscore_primary_color), PorterDuff.Mode.SRC_IN)

        // For example, screen "RESULTS" opens the results list, while null or "" opens PREDICTORS.
        if (screen.isNullOrEmpty()) {
            navigateTo(FanScoreFragment.FanScoreState.PREDICTORS)
        } else {
            navigateTo(FanScoreState.valueOf(screen!!))
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start and is disposed in onStop. The outer subscription and the inner
        // getUser request are held here, not the token request.
        userSignedInDisposable = FanScoreAuth.authRepository.userIsSignedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The previous profile request is disposed first, so repeated true emissions leave
                // only one request running.
                if (it) {
                    userDisposable?.dispose()
                    userDisposable = FanScoreProfile.profileRepository.getUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ user ->
                            userHasLoggedIn(user)
                        }, {
                            // On failure, only a log line is written; userHasLoggedIn is not
                            // called and userUpdated is not notified.
                            Timber.e("Error fetching user")
                        })
                } else {
                    // Both the token and any error are discarded here.
                    FanScoreAuth.authRepository.getAuthTokenOrAnonToken()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                        }, {

                        })
                }
            }
    }

    override fun onStop() {
        super.onStop()
        // Stops callbacks from reaching a stopped fragment; onStart subscribes again on the next
        // start.
        userSignedInDisposable?.dispose()
        userDisposable?.dispose()
    }

    override fun onDestroy() {
        // Disposed so that a late share response cannot call startActivity after the fragment is
        // destroyed.
        shareDisposable?.dispose()
        super.onDestroy()
    }

    override fun userHasLoggedIn(newUser: UserProfile) {
        // Stored before navigating, so the intents built in navigateTo carry the new profile.
        user = newUser

        // Same start-screen rule as onViewCreated; for PREDICTORS, an existing PredictionsFragment
        // is kept rather than replaced.
        if (screen.isNullOrEmpty()) {
        navigateTo(FanScoreFragment.FanScoreState.PREDICTORS)
        } else {
            navigateTo(FanScoreState.valueOf(screen!!))
        }
        userUpdated?.invoke(newUser)
    }

    /**
     * States that start activities leave fragment null, states that show content set fragment for
     * the replace at the end, and SHARE works asynchronously; unmatched states only hide the
     * spinner.
     */
    override fun navigateTo(state: FanScoreFragment.FanScoreState, root: Boolean) {
        var fragment: Fragment? = null

        when (state) {
            // Both CREATE steps open the register screen, and ROOT forwards the root argument to
            // the activity.
            FanScoreFragment.FanScoreState.CREATE1,
            FanScoreFragment.FanScoreState.CREATE2 -> {
                val intent = Intent(context, FanScoreCreateAccountActivity::class.java)
                intent.putExtra(FanScoreCreateAccountActivity.USER, user)
                intent.putExtra(FanScoreCreateAccountActivity.SCREEN, FanScoreCreateAccountActivity.SCREEN_REGISTER)
                intent.putExtra(FanScoreCreateAccountActivity.ROOT, root)
                startActivityForResult(intent, FanScoreFragment.CREATE_ACCOUNT_REQUEST)
            }
            FanScoreFragment.FanScoreState.COMPLETE_PROFILE -> {
                startActivityForResult(FanScoreCompleteProfileActivity.getStartIntent(requireContext(), user), FanScoreFragment.CREATE_ACCOUNT_REQUEST)
            }
            FanScoreFragment.FanScoreState.LOGIN -> {
                val intent = Intent(context, FanScoreCreateAccountActivity::class.java)
                intent.putExtra(FanScoreCreateAccountActivity.USER, user)
                intent.putExtra(FanScoreCreateAccountActivity.SCREEN, FanScoreCreateAccountActivity.SCREEN_SIGN_IN)
                intent.putExtra(FanScoreCreateAccountActivity.ROOT, root)
                startActivityForResult(intent, FanScoreFragment.CREATE_ACCOUNT_REQUEST)
            }
            // Unlike LOGIN, this sends no USER or ROOT extras.
            FanScoreFragment.FanScoreState.FORGOT_PASSWORD -> {
                val intent = Intent(context, FanScoreCreateAccountActivity::class.java)
                intent.putExtra(FanScoreCreateAccountActivity.SCREEN, FanScoreCreateAccountActivity.SCREEN_FORGOT_PASSWORD)
                startActivityForResult(intent, FanScoreFragment.CREATE_ACCOUNT_REQUEST)
            }
            FanScoreFragment.FanScoreState.EMAIL_CONFIRM -> {
                startActivityForResult(Intent(context, FanScoreConfirmEmailActivity::class.java), FanScoreFragment.EMAIL_CONFIRM_REQUEST)
            }
            FanScoreFragment.FanScoreState.LOGIN_OPTION -> {
                // With app login, the host activity handles sign-in only if it implements
                // FanScoreLoginCallback. The local val shadows the outer fragment, so nothing is
                // placed in the container.
                if (FanScore.config.usesAppLogin) {
                    val fragment = activity as? FanScoreLoginCallback
                    fragment?.onFanScoreLogin()
                } else {
                    val intent = Intent(context, FanScoreCreateAccountActivity::class.java)
                    intent.putExtra(FanScoreCreateAccountActivity.USER, user)
                    intent.putExtra(FanScoreCreateAccountActivity.SCREEN, FanScoreCreateAccountActivity.SCREEN_PREDIECTED)
                    intent.putExtra(FanScoreCreateAccountActivity.LOGIN, true)
                    startActivityForResult(intent, FanScoreFragment.CREATE_ACCOUNT_REQUEST)
                }
            }
            FanScoreFragment.FanScoreState.PREDICTED -> {
                // Signed-in users see the predicted fragment; others get the account activity on
                // its predicted screen, without the LOGIN extra that LOGIN_OPTION sends.
                if (loggedIn) {
                    fragment = FanScorePredictedPredictorFragment()
                } else {
                    val intent = Intent(context, FanScoreCreateAccountActivity::class.java)
                    intent.putExtra(FanScoreCreateAccountActivity.USER, user)
                    intent.putExtra(FanScoreCreateAccountActivity.SCREEN, FanScoreCreateAccountActivity.SCREEN_PREDIECTED)
                    startActivityForResult(intent, FanScoreFragment.CREATE_ACCOUNT_REQUEST)
                }
            }
            FanScoreFragment.FanScoreState.RESULTS -> {
                fragment = PredictionsFragment()
                // bundleOf() with no pairs gives an empty Bundle, so the RESULTS flag can be put
                // into it.
                fragment.arguments = bundleOf()
                fragment.arguments?.putBoolean(PredictionsFragment.RESULTS, true)
            }
            FanScoreFragment.FanScoreState.PREDICTORS -> {
                // The check matches any PredictionsFragment, including one made for RESULTS; when
                // one is found, fragment stays null and no replace happens.
                if (childFragmentManager.fragments.firstOrNull { it is PredictionsFragment } == null) {
                    fragment = PredictionsFragment()
                }
            }
            FanScoreFragment.FanScoreState.TERMS_RIGHTSHOLDER -> {
                fragment = FanScoreContactPreferencesFragment()
                fragment.setPreference(rightsHolderTerms)
            }
            FanScoreFragment.FanScoreState.TERMS_BELRALIN -> {
                fragment = FanScoreContactPreferencesFragment()
                fragment.setPreference(belralinTerms)
            }
            FanScoreFragment.FanScoreState.SHARE -> {
                // The previous request is disposed, so only the latest SHARE navigation opens a
                // chooser.
                val url = getString(R.string.fanscore_storage_url)
                shareDisposable?.dispose()
                shareDisposable = ICNetwork.getService(url, ShareService::class.java)
                    .getShareConfig(FanScore.config.clientId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // For example, share text "Make your pick" and link L become "Make your
                        // pick\nL".
                        val shareBody = "${it.predictorShareText}\n${it.shareLink}"
                        val sendIntent: Intent =
                            Intent().setAction(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_TEXT, shareBody)
                                .setType("text/plain")
                        val chooserIntent: Intent
                        // From API 22 on, the chooser reports the chosen target through the
                        // IntentSender to ShareBroadcastReceiver with share_text. Below that, the
                        // share is tracked at once with target "Unknown".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            val receiver = Intent(context, ShareBroadcastReceiver::class.java)
                            receiver.putExtra("share_text", shareBody)
                            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                            // replaces its extras with the current share body.
                            val pendingIntent = PendingIntent.getBroadcast(
                                context, 0, receiver,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            chooserIntent = Intent.createChooser(
                                sendIntent, requireActivity().getString(R.string.fanscore_share_title), pendingIntent.intentSender
                            )
                        } else {
                            Tracker.trackingBroadcaster.sendBroadcast(
                                BroadcastShare(
                                    shareBody, "Unknown", "predictor_share", ""
                                )
                            )
                            chooserIntent = Intent.createChooser(
                                sendIntent,
                                requireActivity().getString(R.string.fanscore_share_title)
                            )
                        }
                        startActivity(chooserIntent)
                    }, {
                        // view is null once the view is destroyed, so in that case no Snackbar is
                        // shown.
                        view?.let {
                            Snackbar.make(it, R.string.fanscore_error, Snackbar.LENGTH_LONG).show()
                        }
                    })
            }
            else -> {
            }
        }
        // The is-check also rules out null. commitAllowingStateLoss lets the replace run after
        // state is saved, and the state name becomes the fragment tag.
        if (fragment is Fragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fanscore_fragment, fragment, state.name)
                .commitAllowingStateLoss()
        }
        // Runs for every state, including activity launches and SHARE before its response arrives;
        // requireView throws if the view does not exist.
        requireView().findViewById<ProgressBar>(R.id.loading_spinner).visibility = View.GONE
    }
}
