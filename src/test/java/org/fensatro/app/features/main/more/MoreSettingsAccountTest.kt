/*
 * Checks the More tab, the Account screen and the app's Settings items. Each test first logs in
 * through the auth repository and blocks until that finishes, so a signed-in account exists before
 * MainHost starts the app. Navigation uses the open and back helpers below, which both wait for
 * host.screen to become a different object. Items that start another activity are checked through
 * Robolectric's record of started intents instead. The last test changes its account's email and
 * password, then proves both changes by logging in again with the new ones.
 */
package org.fensatro.app.features.main.more

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.editemail.EditEmailFragment
import com.cysanix.fs.auth.ui.editpassword.EditPasswordFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.features.bridge.BridgeArticleFragment
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.features.main.settings.AccountFragment
import org.fensatro.app.features.main.settings.SettingsFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.viewWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The More tab: its menu and promo block; Account hosting the FanScore settings; the app Settings items, each
 * opening its screen, article, licences, web link or the system's app settings.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class MoreSettingsAccountTest {

    /**
     * Clicks the view showing this text and waits up to 5 s for the screen object to change. The
     * !! throws if no view shows the text. The check uses identity (!==), so a new instance of the
     * same fragment class also counts. The result of await is not checked here: the helper returns
     * whatever screen is current, and callers check its type.
     */
    private fun MainHost.open(text: String): Any? {
        val before = screen
        viewWithText(text)!!.performClick()
        await(5_000) { screen !== before }
        return screen
    }

    /**
     * Goes through the activity's OnBackPressedDispatcher, so registered back callbacks and
     * fragment back stacks handle it, then waits for the screen to change as open does.
     */
    private fun MainHost.back() {
        val before = screen
        activity.onBackPressedDispatcher.onBackPressed()
        await(5_000) { screen !== before }
    }

    @Test
    fun moreMenuAccountAndSettingsItems() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val host = MainHost()
        host.selectTab(R.id.menu_more)
        // Waiting for the promo headline also makes sure the menu has loaded before texts() is
        // read.
        assertTrue(host.awaitText("SEASON TICKETS ON SALE"))
        // containsAll ignores order and allows other texts on screen.
        assertTrue(host.texts().containsAll(listOf("News", "My team", "Broadcasters", "Urc tv", "My account", "Settings")))

        // The && skips the text wait when the screen is not an article.
        assertTrue(host.open("Broadcasters") is BridgeArticleFragment && host.awaitText("Where to watch"))
        host.back()
        assertTrue(host.open("My account") is AccountFragment)
        // Account hosts the auth library's settings fragment in its container. The full name keeps
        // it apart from the app's own SettingsFragment imported above.
        assertTrue(host.screen!!.childFragmentManager.findFragmentById(R.id.fragmentContainerView)
            is com.cysanix.fs.settings.ui.SettingsFragment)
        assertTrue(host.awaitText("fan@fensatro.example"))
        host.back()

        // From here each item opens over Settings, and back() returns to it, so the next open can
        // find its item.
        assertTrue(host.open("Settings") is SettingsFragment)
        assertTrue(host.open("Notification centre") is NotificationCentreFragment)
        host.back()
        assertTrue(host.open("Edit favourite team") is SelectTeamFragment)
        host.back()
        // Each pair is a Settings item and a text its article must show. The item is the assertion
        // message, so a failure names it.
        listOf("About" to "About the app", "Help" to "Help with the app", "Delete account" to "Delete your account").forEach { (item, text) ->
            assertTrue(item, host.open(item) is BridgeArticleFragment && host.awaitText(text))
            host.back()
        }
        // These three items start other activities rather than changing the screen.
        // nextStartedActivity takes the intents off the shadow's queue in order, so each check
        // reads the intent from the click just before it.
        host.open("Licences")
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(host.activity).nextStartedActivity.component!!.className)
        host.open("Privacy policy")
        assertEquals("https://www.fensatro.org/privacy", shadowOf(host.activity).nextStartedActivity.data.toString())
        host.open("Location services")
        // Only the intent's action is compared, not its data.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host.activity).nextStartedActivity.action)
    }

    @Test
    fun rotatingKeepsTheEmailChangeWithWhatWasTyped() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val host = MainHost()
        host.selectTab(R.id.menu_more)
        assertTrue(host.awaitText("My account"))
        assertTrue(host.open("My account") is AccountFragment && host.awaitText("fan@fensatro.example"))
        // The email row opens the edit-email page. The field is looked up in the whole activity,
        // so the wait ends as soon as it is in the view hierarchy.
        host.activity.findViewById<View>(R.id.profile_email).performClick()
        assertTrue(host.await(5_000) { host.activity.findViewById<EditText>(R.id.edit_email_email) != null })
        host.activity.findViewById<EditText>(R.id.edit_email_email).setText("fan.new@fensatro.example")
        // recreate destroys and rebuilds the activity as a configuration change would.
        // controller.get() then returns the new activity, so the text is read from the restored
        // field.
        host.controller.recreate()
        host.idle()
        // The ?. calls turn a missing field into null, so the test fails through assertEquals.
        assertEquals("fan.new@fensatro.example", host.controller.get().findViewById<EditText>(R.id.edit_email_email)?.text?.toString())
    }

    @Test
    fun accountProfileOpensTheEmailAndPasswordChanges() {
        FanScoreAuth.authRepository.login("kit@fensatro.example", "Password3").blockingAwait()
        val host = MainHost()
        host.selectTab(R.id.menu_more)
        assertTrue(host.awaitText("My account"))
        // The awaited text is the part the old and new addresses share, so openAccount works
        // before and after the change.
        fun openAccount() = assertTrue(host.open("My account") is AccountFragment && host.awaitText("@fensatro.example"))
        // Goes two levels down: from the Account screen's container fragment to that fragment's
        // settings_fragment child, where the edit pages are shown.
        fun page() = host.screen!!.childFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.findFragmentById(R.id.settings_fragment)
        fun type(id: Int, text: String) = host.activity.findViewById<EditText>(id).setText(text)

        openAccount()
        host.activity.findViewById<View>(R.id.profile_email).performClick()
        assertTrue(host.await(5_000) { page() is EditEmailFragment })
        type(R.id.edit_email_email, "kit.moss@fensatro.example")
        type(R.id.edit_email_password, "Password3")
        host.activity.findViewById<View>(R.id.edit_email_button).performClick()
        // After a successful submit the Account screen is left, so openAccount is called again
        // before the password change.
        assertTrue(host.await(10_000) { host.screen !is AccountFragment })

        openAccount()
        // The reopened Account shows the new address, so the change was saved.
        assertTrue(host.awaitText("kit.moss@fensatro.example"))
        host.activity.findViewById<View>(R.id.profile_password).performClick()
        assertTrue(host.await(5_000) { page() is EditPasswordFragment })
        type(R.id.edit_password_old_password, "Password3")
        type(R.id.edit_password_new_password, "KitMoss2024")
        host.activity.findViewById<View>(R.id.edit_password_button).performClick()
        assertTrue(host.await(10_000) { host.screen !is AccountFragment })
        // blockingAwait rethrows a failed login, so this fails unless both the new email and the
        // new password took effect.
        FanScoreAuth.authRepository.logout()
        FanScoreAuth.authRepository.login("kit.moss@fensatro.example", "KitMoss2024").blockingAwait()
    }
}
