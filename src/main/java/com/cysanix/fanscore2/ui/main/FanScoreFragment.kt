/*
 * Base fragment that checks sign-in status while started and, once a profile is fetched, records
 * the user and runs follow-up steps after login. In onStart, a sign-in check runs on the io
 * scheduler, and only a true result triggers the profile fetch; both results are delivered on the
 * main thread. onStop disposes both subscriptions, so the chain runs again from scratch on every
 * start. After login, a contact preferences screen may be launched once per instance, and an email
 * confirmation screen once per stored flag. Subclasses decide how each screen is shown through
 * navigateTo.
 */
package com.cysanix.fanscore2.ui.main

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.data.auth.FanScoreLoginCallback
import com.cysanix.fanscore2.ui.contact.FanScoreContactPreferencesActivity
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.predictor.domain.FanScoreUser
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.UserProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

@Suppress("KDocMissingDocumentation")
abstract class FanScoreFragment : Fragment() {

    enum class FanScoreState {
        CREATE1, CREATE2, LOGIN, EMAIL_CONFIRM, LOGIN_OPTION, PREDICTED, PREDICTORS,
        RESULTS, LEADERBOARD, FULL_SCREEN, FORGOT_PASSWORD, HOME, SHARE, COMPLETE_PROFILE, TERMS_RIGHTSHOLDER, TERMS_BELRALIN
    }

    var fanScoreUser: FanScoreUser? = null

    /**
     * The setter invalidates the options menu only while the fragment is attached, because
     * activity is null before attach and after detach.
     */
    var user: UserProfile? = null
        set(value) {
            field = value
            if (activity != null && isAdded) {
                activity!!.invalidateOptionsMenu()
            }
        }

    /**
     * The JVM name avoids a signature clash with the property's generated setter; the assignment
     * still goes through the custom setter above.
     */
    @JvmName("userTo")
    fun setUser(user: UserProfile?) {
        this.user = user
    }

    /**
     * The getter ignores the backing field, so the value always follows whether user is non-null.
     */
    var loggedIn: Boolean = false
        get() = user != null

    private var userSignedInDisposable: Disposable? = null

    private var userProfileDisposable: Disposable? = null

    @Suppress("VariableNaming")
    var belralinTerms: ClientContactPreferences? = null
    @Suppress("VariableNaming")
    var rightsHolderTerms: ClientContactPreferences? = null

    /**
     * This is read from config per instance and cleared on first login, so the preferences request
     * runs at most once per fragment instance.
     */
    var showContactPreferences = FanScore.config.showContactPreferences


    /**
     * Called once the signed-in user's profile has been fetched
     */
    open fun userHasLoggedIn(newUser: UserProfile) {
        user = newUser
        (activity as? FanScoreLoginCallback)?.onUserLoggedIn()
        if (showContactPreferences) {
            showContactPreferences = false
            getContactPreferences()
        }
        // This check runs on every login, so repeated display is prevented only by the shared
        // preferences flag below.
        if (!FanScoreAuth.authRepository.isEmailVerified()) {
            userHasNotEmailVerified()
        }
    }

    private fun userHasNotEmailVerified() {
        val shared = context?.getSharedPreferences(AUTH_PREF_NAME, Context.MODE_PRIVATE)
        // The flag defaults to false and is written before navigating, so EMAIL_CONFIRM is shown
        // once until the app's stored preferences are cleared.
        if (shared != null && !shared.getBoolean(EMAIL_VERIFY_MSG_SHOWN, false)) {
            shared.edit().putBoolean(EMAIL_VERIFY_MSG_SHOWN, true).apply()
            navigateTo(FanScoreState.EMAIL_CONFIRM)
        }
    }

    /* region Lifecycle */

    override fun onStart() {
        super.onStart()
        userSignedInDisposable = FanScoreAuth.authRepository.userIsSignedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loggedIn ->
                    if (loggedIn) {
                        // get user
                        userProfileDisposable = FanScoreProfile.profileRepository.getUser()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ user ->
                                    userHasLoggedIn(user)
                                }, { throwable ->
                                    Timber.e("Error fetching user")
                                })
                    }
                }, { throwable ->
                    Timber.e(throwable, "Error checking sign-in status")
                })
    }

    /**
     * After disposal, a profile result that arrives late never reaches userHasLoggedIn, and the
     * next onStart subscribes again.
     */
    override fun onStop() {
        super.onStop()
        // This disposes the sign-in subscription and the profile fetch made from onStart.
        userSignedInDisposable?.dispose()
        userProfileDisposable?.dispose()
    }
    /* endregion Lifecycle */

    abstract fun navigateTo(state: FanScoreState, root: Boolean = false)

    companion object {
        val CREATE_ACCOUNT_REQUEST = 10301
        val EMAIL_CONFIRM_REQUEST = 10302
        val EDIT_PROFILE_REQUEST = 10303
        val AUTH_PREF_NAME = "Auth"
        val EMAIL_VERIFY_MSG_SHOWN = "EMAIL_CONFIRM_MSG_SHOWN"
        // This lives in the companion, so it is shared by every instance in the process.
        var loggedOutToastShown = false

    }

    private fun getContactPreferences() {
        // Only entries whose preferences.set is false are passed on; if every entry is already
        // set, no activity is started.
        FanScoreProfile.profileRepository.getContactPreferences(FanScore.config.clientId, "BELRALIN")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contactPreferences ->
                val showPreferences = contactPreferences.filter { !it.preferences.set }
                if (showPreferences.isNotEmpty()) {
                    val intent = Intent(requireContext(), FanScoreContactPreferencesActivity::class.java)
                    intent.putParcelableArrayListExtra(FanScoreContactPreferencesActivity.CLIENT, ArrayList(showPreferences))
                    // SINGLE_TOP keeps a second instance from being created when the preferences
                    // activity is already on top.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
            }, { throwable ->
                Timber.e(throwable,"Error requesting FanScore contact preferences")
            })
    }
}
