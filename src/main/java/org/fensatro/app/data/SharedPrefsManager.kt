/*
 * Keeps onboarding progress and a prompt-seen flag as booleans in the injected SharedPreferences.
 * Each flag is read with a default of false, so a fresh install reports every step as unfinished.
 * The onboarding state is not stored itself. It is computed from the three step flags, and setting
 * it writes all three.
 */
package org.fensatro.app.data

import android.content.SharedPreferences

import javax.inject.Inject

class SharedPrefsManager @Inject constructor(
    private val prefs: SharedPreferences
) : PrefsManager {

    /**
     * This is true only if all three step flags are true. A set writes the same value to each
     * flag, so setting false after only sign-up was done also clears that step.
     */
    override var isOnBoardingFinished: Boolean
        get() = isSignUpFinished && isMarketingPreferencesFinished && isSelectTeamFinished
        set(value) {
            isSignUpFinished = value
            isMarketingPreferencesFinished = value
            isSelectTeamFinished = value
        }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so the
     * next getter already sees the new value.
     */
    override var isSignUpFinished: Boolean
        get() = prefs.getBoolean(PREF_IS_SIGN_UP_FINISHED, false)
        set(value) = prefs.edit().putBoolean(PREF_IS_SIGN_UP_FINISHED, value).apply()

    override var isMarketingPreferencesFinished: Boolean
        get() = prefs.getBoolean(PREF_IS_MARKETING_PREFERENCES_FINISHED, false)
        set(value) =
            prefs.edit().putBoolean(PREF_IS_MARKETING_PREFERENCES_FINISHED, value).apply()

    override var isSelectTeamFinished: Boolean
        get() = prefs.getBoolean(PREF_IS_SELECT_TEAM_FINISHED, false)
        set(value) = prefs.edit().putBoolean(PREF_IS_SELECT_TEAM_FINISHED, value).apply()

    override var seenNotifierPrompt: Boolean
        get() = prefs.getBoolean(PREF_SEEN_NOTIFIER_PROMPT, false)
        set(value) = prefs.edit().putBoolean(PREF_SEEN_NOTIFIER_PROMPT, value).apply()

    private companion object {
        private const val PREF_IS_MARKETING_PREFERENCES_FINISHED =
            "PREF_IS_MARKETING_PREFERENCES_FINISHED"
        private const val PREF_IS_SIGN_UP_FINISHED = "PREF_IS_SIGN_UP_FINISHED"
        private const val PREF_IS_SELECT_TEAM_FINISHED = "PREF_IS_SELECT_TEAM_FINISHED"
        private const val PREF_FAVOURITE_TEAM = "PREF_FAVOURITE_TEAM"
        private const val PREF_SEEN_NOTIFIER_PROMPT = "PREF_SEEN_NOTIFIER_PROMPT"
    }
}
