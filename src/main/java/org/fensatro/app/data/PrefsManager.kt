/*
 * Readable and writable flags that record whether the user has finished sign-up, onboarding,
 * marketing preferences and team selection, and has seen the notifier prompt.
 */
package org.fensatro.app.data

interface PrefsManager {
    var isSignUpFinished: Boolean
    var isOnBoardingFinished: Boolean
    var isMarketingPreferencesFinished: Boolean
    var isSelectTeamFinished: Boolean
    var seenNotifierPrompt: Boolean
}
