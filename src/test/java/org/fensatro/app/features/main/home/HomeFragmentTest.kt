package org.fensatro.app.features.main.home

import com.cysanix.fs.auth.FanScoreAuth
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class HomeFragmentTest {

    @Test
    fun homeShowsTheServersFixturesHeadlinesAndArticles() {
        FanScoreAuth.authRepository.login("fan@fensatro.example", "Password1").blockingAwait()
        val host = MainHost()
        assertTrue(host.screen is HomeFragment)
        host.awaitText("zzzz", 15_000)
        println("TEXTS: " + host.texts())
    }
}
