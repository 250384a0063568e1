/*
 * Defines the closed set of main-app navigation targets. Screens and actions that need no
 * arguments are singleton objects, and those that need an id, URL, slug, auth flow or tab flag are
 * data classes that carry it. Because the class is sealed and every event is Serializable through
 * NavigationEvent, a `when` over these events can be exhaustive, and data-class events compare by
 * value.
 */
package org.fensatro.app.utils

import com.cysanix.fs.auth.ui.AuthFragment
import org.fensatro.app.ui.items.MatchItem

sealed class MainNavigationEvent : NavigationEvent() {
    /**
     * Carries which AuthFragment flow to open.
     */
    data class Auth(val flow: AuthFragment.AuthFlow) : MainNavigationEvent()

    object Home : MainNavigationEvent()
    object News : MainNavigationEvent()
    object Play : MainNavigationEvent()
    object Videos : MainNavigationEvent()
    object More : MainNavigationEvent()
    object Logout : MainNavigationEvent()
    object EditEmail : MainNavigationEvent()
    object EditPassword : MainNavigationEvent()
    object Settings : MainNavigationEvent()
    object SelectTeam : MainNavigationEvent()
    object Account : MainNavigationEvent()
    object Polls : MainNavigationEvent()

    object TeamSelected : MainNavigationEvent()
    object LicencesEvent : MainNavigationEvent()

    object NotifierPromptEvent : MainNavigationEvent()

    data class PollsBottomSheet(val pollId: String) : MainNavigationEvent()
    data class ShieldsTable(val competitionId: Int) : MainNavigationEvent()
    /**
     * selectTablesTab has no default, so each caller must decide whether the tables tab is shown.
     */
    data class Matches(val selectTablesTab: Boolean) : MainNavigationEvent()
    /**
     * showHero defaults to true, so Article("a") equals Article("a", true).
     */
    data class Article(val articleId: String, val showHero: Boolean = true) : MainNavigationEvent()
    /**
     * matchExtras defaults to null; when set, the MatchItem also takes part in equality with
     * matchId.
     */
    data class Match(val matchId: Long, val matchExtras: MatchItem? = null) : MainNavigationEvent()
    data class WebEvent(val url: String) : MainNavigationEvent()
    data class NewsArticleSlugDeepLinkEvent(val articleSlug: String) : MainNavigationEvent()
    data class Team(val selectFixturesTab: Boolean = false) : MainNavigationEvent()
    data class FormsBottomSheet(val formId: String) : MainNavigationEvent()
    object NotificationCentre : MainNavigationEvent()

    // Holds the forms of Match and Team that callers build under other argument names.
    companion object {}
}
