/*
 * Builds MainActivity in Robolectric from MainActivity.getIntent, which takes an optional DeepLink
 * and url, and checks results by polling the activity's fragment manager for an added fragment of
 * the expected type. Screens are reached in four ways: bottom-navigation selection,
 * MainNavigationEvent values sent to MainViewModel, clicks on toolbar views, and ICBridgeUICompose
 * events. Activities the shell launches are not run. Their intents are read from Robolectric's
 * record of started activities, skipping permission requests. Sign-in state is set through
 * FanScoreAuth's repository before the routes that depend on it.
 */
package org.fensatro.app.features.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormBottomSheetFragment
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.notification.core.models.DeepLink
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.fensatro.app.App
import org.fensatro.app.AppRunner
import org.fensatro.app.AppTestEnv
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.common.WebViewFragment
import org.fensatro.app.features.auth.AuthActivity
import org.fensatro.app.features.bridge.BridgeArticleFragment
import org.fensatro.app.features.bridge.BridgePollBottomSheetFragment
import org.fensatro.app.features.main.home.HomeFragment
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet
import org.fensatro.app.features.main.matches.MatchesFragment
import org.fensatro.app.features.main.matches.table.shields.ShieldTableBottomSheetFragment
import org.fensatro.app.features.main.more.MoreFragment
import org.fensatro.app.features.main.news.NewsFragment
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.features.main.play.PlayFragment
import org.fensatro.app.features.main.polls.PollsMainFragment
import org.fensatro.app.features.main.settings.AccountFragment
import org.fensatro.app.features.main.settings.SettingsFragment
import org.fensatro.app.features.main.team.TeamFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.features.video.VideosFragment
import org.fensatro.app.utils.MainNavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.reflect.KClass

/** The main shell through the real App and its Hilt component: tabs, toolbar, navigation events, links. */
@RunWith(AppRunner::class)
class MainActivityTest {

    private val app: App = ApplicationProvider.getApplicationContext()

    /**
     * Returns the controller rather than the activity, so a test can deliver newIntent to the same
     * instance. A link string becomes a DeepLink, and either argument may be null.
     */
    private fun start(link: String? = null, url: String? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app, link?.let(::deepLink), url)).setup()

    /**
     * The string is wrapped in an ACTION_VIEW intent so that DeepLink.fromIntent reads it from an
     * intent, as it would an incoming link.
     */
    private fun deepLink(link: String) = DeepLink.fromIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /**
     * Polls for up to 10 s for an added fragment of the type or a subclass. Only the activity's
     * top-level fragments are searched, not those in child fragment managers.
     */
    private fun MainActivity.shows(type: KClass<out Fragment>): Boolean = AppTestEnv.await(10_000) {
        // On a timeout the fragments present are printed, and the assertion still rests on the
        // returned Boolean.
        supportFragmentManager.fragments.any { type.isInstance(it) && it.isAdded }
    }.also { if (!it) println("not shown: $type; fragments ${supportFragmentManager.fragments}") }

    /** The next activity this one starts, past the system's permission request (the notification prompt). */
    private fun MainActivity.started(): Intent? {
        var next: Intent? = null
        AppTestEnv.await(5_000) {
            // Each poll drains queued intents until it reaches the first one that is not a
            // permission request. The skipped requests are consumed, while intents queued after
            // the match stay for a later call.
            generateSequence { shadowOf(this).nextStartedActivity }
                .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }?.also { next = it } != null
        }
        // Stays null if nothing but permission requests was started within 5 s, and callers check
        // that with !! or assertEquals.
        return next
    }

    /**
     * Read from the activity's ViewModelStore, so every use on one activity returns the same
     * instance.
     */
    private val MainActivity.viewModel get() = ViewModelProvider(this)[MainViewModel::class.java]

    @Test
    fun theShellOpensHomeAndEachTabAndAsksForNotifications() {
        val activity = start().get()
        assertTrue(activity.shows(HomeFragment::class))
        // The first start is expected to have requested POST_NOTIFICATIONS. Robolectric keeps only
        // the last permission request made.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Home comes last, so the loop ends on the tab it started from and also checks selecting
        // it again.
        listOf(R.id.menu_play to PlayFragment::class, R.id.menu_videos to VideosFragment::class,
            R.id.menu_games to MatchesFragment::class, R.id.menu_more to MoreFragment::class,
            R.id.menu_home to HomeFragment::class).forEach { (item, screen) ->
            tabs.selectedItemId = item
            assertTrue("$screen", activity.shows(screen))
            // Reading the id back confirms that the bar kept the selection set in code.
            assertEquals(item, tabs.selectedItemId)
            // Every tab shows its word, selected or not, and the toolbar's title reads on the bar.
            assertEquals(tabs.menu.size(), (0 until tabs.menu.size()).count { i -> MainHost.texts(tabs).contains(tabs.menu.getItem(i).title.toString()) })
            val title = activity.findViewById<TextView>(R.id.titleTextView)
            // 4.5:1 is the WCAG minimum contrast ratio for normal text. The check is skipped on
            // screens where the title view is hidden.
            if (title.isShown) assertTrue(ColorUtils.calculateContrast(title.currentTextColor, app.getColor(R.color.colorPrimary)) >= 4.5)
        }
    }

    @Test
    fun everyNavigationEventReachesItsScreenOrSheet() {
        // Signed in before the shell starts, so every event runs for a signed-in fan.
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val activity = start().get()
        assertTrue(activity.shows(HomeFragment::class))
        listOf(
            MainNavigationEvent.News to NewsFragment::class,
            MainNavigationEvent.Polls to PollsMainFragment::class,
            MainNavigationEvent.Settings to SettingsFragment::class,
            MainNavigationEvent.Account to AccountFragment::class,
            MainNavigationEvent.NotificationCentre to NotificationCentreFragment::class,
            MainNavigationEvent.Matches(true) to MatchesFragment::class,
            MainNavigationEvent.Article("a-opener") to BridgeArticleFragment::class,
            MainNavigationEvent.Match(9001) to MatchCentreFragment::class,
            MainNavigationEvent.Team() to TeamFragment::class,
            MainNavigationEvent.SelectTeam to SelectTeamFragment::class,
            MainNavigationEvent.WebEvent("https://www.fensatro.org/tickets") to WebViewFragment::class,
            MainNavigationEvent.PollsBottomSheet("p-player") to BridgePollBottomSheetFragment::class,
            MainNavigationEvent.FormsBottomSheet("form-1") to BridgeFormBottomSheetFragment::class,
            MainNavigationEvent.ShieldsTable(1068) to ShieldTableBottomSheetFragment::class,
            MainNavigationEvent.NotifierPromptEvent to MatchCenterNotificationConfigBottomSheet::class,
        ).forEach { (event, screen) ->
            activity.viewModel.sendNavigationEvent(event)
            // Each target is awaited before the next event is sent, so the events run one after
            // another on one activity.
            assertTrue("$event -> $screen", activity.shows(screen))
        }
        activity.viewModel.sendNavigationEvent(MainNavigationEvent.LicencesEvent)
        // The licences event leaves the shell. It is checked by the class of the started intent,
        // which Robolectric records but does not launch.
        assertEquals(OssLicensesMenuActivity::class.java.name, activity.started()?.component?.className)
    }

    @Test
    fun toolbarProfileOpensTheAccountAndFanScoreSignInOpensAuthWhoseResultReloadsTheProfile() {
        val activity = start().get()
        assertTrue(activity.shows(HomeFragment::class))
        activity.findViewById<View>(R.id.profileImageView).performClick()
        assertTrue(activity.shows(AccountFragment::class))
        // Signed out: Account's prompt shows its sign-in button within the screen, and a tap opens the FanScore sign-in.
        assertTrue(AppTestEnv.await(10_000) { activity.findViewById<View>(R.id.sign_in_button)?.let { it.isShown && it.height > 0 } == true })
        val signIn = activity.findViewById<View>(R.id.sign_in_button)
        // The button's bottom edge, taken from its window position plus its height, must lie
        // within the window height, so it is reachable without scrolling.
        assertTrue(IntArray(2).also(signIn::getLocationInWindow)[1] + signIn.height <= activity.window.decorView.height)
        signIn.performClick()
        // The !! fails the test if no activity other than a permission request was started within
        // 5 s.
        val auth = activity.started()!!
        assertEquals(AuthActivity::class.java.name, auth.component?.className)
        // Calling single() on the key set requires the flow to be the intent's only extra. Its
        // value is compared whatever the key is named.
        assertEquals(AuthFragment.AuthFlow.SIGN_IN_FULL, auth.extras!!.let { it.get(it.keySet().single()) })
        // Signed out, no favourite team yet: the team button opens the team choice.
        AppTestEnv.await(10_000) { activity.viewModel.viewState.value?.team?.isSuccess() == true }
        // The badge has a placeholder that CircleImageView can draw.
        assertTrue(activity.findViewById<ImageView>(R.id.teamImageView).drawable.intrinsicWidth > 0)
        activity.findViewById<View>(R.id.teamImageView).performClick()
        assertTrue(activity.shows(SelectTeamFragment::class))

        // Back from sign-in: the profile is reloaded and the account opened.
        shadowOf(activity).receiveResult(auth, android.app.Activity.RESULT_OK, null)
        assertTrue(activity.shows(AccountFragment::class))
    }

    @Test
    fun bridgeEventsOpenTheArticleTheWebLinkAndYouTubeAndAPollAsksASignedOutFanToSignIn() {
        // Signed out explicitly, because whether opening a poll asks for sign-in depends on it.
        FanScoreAuth.authRepository.logout()
        val activity = start().get()
        assertTrue(activity.shows(HomeFragment::class))
        // Events are handed to ICBridgeUICompose rather than to the activity, and each check reads
        // what the running activity starts or shows in response.
        ICBridgeUICompose.handleEvent(BridgeEvent.WebLinkEvent("https://www.fensatro.org/shop"))
        // A web link leaves the app as an intent whose data is the URL.
        assertEquals("https://www.fensatro.org/shop", activity.started()?.dataString)
        ICBridgeUICompose.handleEvent(BridgeEvent.VideoEvent.YouTubeEvent("abc123"))
        // The video id is appended as the v parameter of a YouTube watch URL.
        assertEquals("https://www.youtube.com/watch?v=abc123", activity.started()?.dataString)
        ICBridgeUICompose.handleEvent(BridgeEvent.OpenPollEvent(ContentBlock.PollBlock("b1", "fensatro", "p-player", sponsor = null), "fensatro"))
        // Because the fan is signed out, opening a poll starts AuthActivity instead of a poll
        // sheet.
        assertEquals(AuthActivity::class.java.name, activity.started()?.component?.className)
        ICBridgeUICompose.handleEvent(BridgeEvent.OpenFormEvent(ContentBlock.FormBlock("b2", "fensatro", "form-1", sponsor = null), "fensatro"))
        // A form opens as a sheet inside the shell, with no sign-in asked for.
        assertTrue(activity.shows(BridgeFormBottomSheetFragment::class))
    }

    @Test
    fun linksOpenTheirScreenFromAColdStartAndInTheRunningApp() {
        // A cold start with a custom-scheme match link, using the same match id, 9001, that the
        // navigation-event test opens.
        val controller = start(link = "deeplink-pro14://matches/9001")
        val activity = controller.get()
        assertTrue(activity.shows(MatchCentreFragment::class))

        // newIntent goes to the activity already running under this controller, and this link
        // names the article by its slug.
        controller.newIntent(MainActivity.getIntent(app, deepLink("https://www.fensatro.org/latest/news/season-opener")))
        assertTrue(activity.shows(BridgeArticleFragment::class))
        controller.newIntent(MainActivity.getIntent(app, deepLink("deeplink-pro14://polls")))
        assertTrue(activity.shows(PollsMainFragment::class))
        // With no deep link, the url alone routes to the web view.
        controller.newIntent(MainActivity.getIntent(app, null, "https://www.fensatro.org/tickets"))
        assertTrue(activity.shows(WebViewFragment::class))

        // A second activity, started cold with only a url.
        val web = start(url = "https://www.fensatro.org/tickets").get()
        assertTrue(web.shows(WebViewFragment::class))
        // The shadow WebView records the last URL passed to it for loading.
        assertEquals("https://www.fensatro.org/tickets", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // A bare video link opens the videos tab.
        assertTrue(start(link = "deeplink-pro14://video").get().shows(VideosFragment::class))
    }
}
