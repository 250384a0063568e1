package com.cysanix.notification.core

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.fensatro.app.App
import org.fensatro.app.AppRunner
import org.fensatro.app.AppTestEnv
import org.fensatro.app.R
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SharedStandInServer

/** Opened pushes through the handlers App registers: a deep link opens its screen through the launcher, else the url. */
@RunWith(AppRunner::class)
class OneSignalOpenedPushTest {

    private val app: App = ApplicationProvider.getApplicationContext()
    private val server = SharedStandInServer.server

    /** A push as OneSignal hands it over when the user opens it. */
    private fun push(id: String, data: JSONObject?, launchUrl: String?) = object : OSNotification() {
        override fun getNotificationId() = id
        override fun getTitle() = "Title $id"
        override fun getBody() = "Body $id"
        override fun getAdditionalData() = data
        override fun getLaunchURL() = launchUrl
    }

    /** Delivers an opened push to the handler the helper gave OneSignal. */
    private fun open(notification: OSNotification) {
        val field = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }
        (field.get(null) as OneSignal.OSNotificationOpenedHandler).notificationOpened(OSNotificationOpenedResult(notification, null))
    }

    /** The next activity [started] gives, waiting for the screen's background work. */
    private fun next(started: () -> Intent?): Intent {
        var intent: Intent? = null
        AppTestEnv.await(10_000) { started()?.also { intent = it } != null }
        return intent ?: error("nothing started")
    }

    private fun analyticsEvents() = server.data("analytics", "events/${app.getString(R.string.bridge_client_id)}")
        ?.asJsonArray?.map { it.asJsonObject["eventType"].asString to it.asJsonObject["externalId"].asString }.orEmpty()

    @Test
    fun aPushDeepLinkOpensItsMatchCentreThroughTheLauncherAndOtherPushesOpenTheirUrl() {
        SharedPrefsManager(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)).isOnBoardingFinished = true

        open(push("push-9102", JSONObject().put("deepLink", "matches/9102").put("url", "https://www.fensatro.org/a"), null))
        val link = next { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, link.component?.className)
        assertEquals("deeplink-pro14://matches/9102", link.dataString)
        // The launcher routes it as the same link from outside: Main, on the match centre of 9102.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, next { shadowOf(splash).nextStartedActivity }).setup().get()
        assertTrue(AppTestEnv.await(10_000) {
            main.supportFragmentManager.fragments.any { it is MatchCentreFragment && it.requireArguments().getLong("ARGS_MATCH_ID") == 9102L }
        })

        // A link the app does not route, and a push with only a launch url, open the url through the launcher.
        open(push("push-unknown", JSONObject().put("deepLink", "deeplink-pro14://unknown").put("url", "https://www.fensatro.org/b"), null))
        assertEquals("https://www.fensatro.org/b", next { shadowOf(app).nextStartedActivity }.getStringExtra("url"))
        open(push("push-url", null, "https://www.fensatro.org/c"))
        assertEquals("https://www.fensatro.org/c", next { shadowOf(app).nextStartedActivity }.getStringExtra("url"))

        // The collector has each open and the handled deep link's click.
        assertTrue(AppTestEnv.await(10_000) {
            analyticsEvents().containsAll(listOf("OPEN" to "push-9102", "DEEP_LINK_CLICK" to "push-9102",
                "OPEN" to "push-unknown", "OPEN" to "push-url"))
        })
        assertTrue(("DEEP_LINK_CLICK" to "push-unknown") !in analyticsEvents())
    }
}
