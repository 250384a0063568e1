/*
 * Lists every destination the main screen can be asked to navigate to as one sealed hierarchy,
 * where singleton objects carry no data and classes carry the ids, flags or items the destination
 * needs. getFragmentKClass maps each event to the fragment class that displays it. Video, poll,
 * auth, deep-link, team-selected and notifier-prompt events map to null, so this mapping gives no
 * fragment class for them. Account and Logout both map to AccountFragment.
 */
package org.fensatro.app.features.main

import com.cysanix.bridge.ui.components.BridgeArticleFragment
import com.cysanix.fs.auth.ui.AuthFragment
import org.fensatro.app.common.WebViewFragment
import org.fensatro.app.features.main.home.HomeFragment
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.main.matches.MatchesFragment
import org.fensatro.app.features.main.more.MoreFragment
import org.fensatro.app.features.main.news.NewsFragment
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.features.main.play.PlayFragment
import org.fensatro.app.features.main.settings.AccountFragment
import org.fensatro.app.features.main.settings.SettingsFragment
import org.fensatro.app.features.main.team.TeamFragment
import org.fensatro.app.features.main.tv.TvFragment
import org.fensatro.app.features.main.tv.category.TvCategoryFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.utils.NavigationEvent

sealed class MainNavigationEvent : NavigationEvent {
    object Home : MainNavigationEvent()
    object Play : MainNavigationEvent()
    object Videos : MainNavigationEvent()
    class VideosCategory(val feedId: String) : MainNavigationEvent()
    /**
     * Carries a flag asking for the tables tab to be selected.
     */
    class Matches(val selectTablesTab: Boolean) : MainNavigationEvent()
    object More : MainNavigationEvent()
    class Video(val item: MediaItem) : MainNavigationEvent()
    /**
     * toolbarState defaults to HERO, so Article(id) on its own gets the hero toolbar style of
     * BridgeArticleFragment.
     */
    class Article(
        val articleId : String,
        val toolbarState : BridgeArticleFragment.ToolbarState = BridgeArticleFragment.ToolbarState.HERO
    ) : MainNavigationEvent()
    object SelectTeam : MainNavigationEvent()
    object TeamSelected : MainNavigationEvent()
    class WebEvent(val url: String) : MainNavigationEvent()
    /**
     * matchExtras may be left null, so the match id is the only required data.
     */
    class Match(val matchId: Long, val matchExtras: MatchItem? = null) : MainNavigationEvent()
    class Team(val selectFixturesTab: Boolean = false) : MainNavigationEvent()
    object News : MainNavigationEvent()
    object Settings : MainNavigationEvent()
    object Polls : MainNavigationEvent()
    /**
     * This is a data class, so two PollsBottomSheet events with the same pollId are equal, unlike
     * the plain classes above, which compare by identity.
     */
    data class PollsBottomSheet(val pollId: String) : MainNavigationEvent()
    object Account : MainNavigationEvent()
    object Logout : MainNavigationEvent()
    class Auth(val flow: AuthFragment.AuthFlow) : MainNavigationEvent()
    object NotificationCentre : MainNavigationEvent()
    data class DeepLink(val screenKey: String) : MainNavigationEvent()
    object NotifierPromptEvent : MainNavigationEvent()

    /**
     * The when is exhaustive over the sealed subclasses, so a new event without a branch stops
     * compilation. The result is a nullable KClass because several events have no fragment.
     */
    override fun getFragmentKClass() = when (this) {
        is Home -> HomeFragment::class
        is Play -> PlayFragment::class
        is Videos -> TvFragment::class
        is VideosCategory -> TvCategoryFragment::class
        is Matches -> MatchesFragment::class
        is More -> MoreFragment::class
        is Video -> null
        is Article -> BridgeArticleFragment::class
        is SelectTeam -> SelectTeamFragment::class
        is TeamSelected -> null
        is WebEvent -> WebViewFragment::class
        is Match -> MatchCentreFragment::class
        is Team -> TeamFragment::class
        is News -> NewsFragment::class
        is Settings -> SettingsFragment::class
        is Polls -> null
        is PollsBottomSheet -> null
        is Account -> AccountFragment::class
        is Logout -> AccountFragment::class
        is Auth -> null
        is NotificationCentre -> NotificationCentreFragment::class
        is DeepLink -> null
        is NotifierPromptEvent -> null
    }
}
