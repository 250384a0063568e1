package org.fensatro.app.features.main.play

import android.content.Intent
import com.belralin.icutils.utils.CoroutineDispatchers
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.R
import org.fensatro.app.ScreenHost
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.NavigationEvent
import org.fensatro.app.utils.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class PlayFragmentTest {

    @Test
    fun opensCompetitionsAndPollsInTheAppAndThePredictorInACustomTab() {
        val navigator = Navigator(CoroutineDispatchers())
        val events = CopyOnWriteArrayList<NavigationEvent>()
        navigator.navigationEventFlow.onEach { events.add(it) }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        val fragment = PlayFragment.newInstance()
        val host = ScreenHost(fragment, mapOf(PlayViewModel::class.java to { PlayViewModel(navigator) }))
        val view = fragment.requireView()

        view.findViewById<android.view.View>(R.id.competitionsImageView).performClick()
        waitFor { events.size == 1 }
        view.findViewById<android.view.View>(R.id.pollsImageView).performClick()
        waitFor { events.size == 2 }
        assertEquals(setOf(MainNavigationEvent.Article("competitions", false), MainNavigationEvent.Polls), events.toSet())

        view.findViewById<android.view.View>(R.id.predictorImageView).performClick()
        host.idle()
        val started: Intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(host.activity.getString(R.string.predictor_url), started.dataString)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}
