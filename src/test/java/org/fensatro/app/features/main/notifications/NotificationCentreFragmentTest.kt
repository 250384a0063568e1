package org.fensatro.app.features.main.notifications

import android.app.Application
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.network2.core.ICNetwork
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackerConfig
import com.cysanix.notification.tags.core.ICNotificationTagsCore
import com.cysanix.notification.tags.core.NotificationTagsConfig
import com.cysanix.notification.tags.core.NotificationTagsCredentials
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.fensatro.app.R
import org.fensatro.app.ScreenHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class NotificationCentreFragmentTest {

    @Test
    fun aToggleWritesItsDeviceTag() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ICNetwork.init(app.cacheDir)
        ICTracker.init(CoroutineDispatchers(), TrackerConfig("1.0", 1, app.packageName, "debug", "device-1"))
        ICNotificationTagsCore.init(
            NotificationTagsConfig(app, false, SharedStandInServer.server.url("tags"), app.getString(R.string.bridge_client_id),
                NotificationTagsCredentials("key", "realm")) { "Bearer token" }
        )
        val mediator = ICNotificationTagsCore.getTagsMediator()
        val fragment = NotificationCentreFragment()
        val host = ScreenHost(fragment, mapOf(NotificationCentreViewModel::class.java to { NotificationCentreViewModel(mediator) }))
        assertTrue(host.texts().toString(), host.awaitText(app.getString(R.string.notification_preferences_news_alert)))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.genericRecyclerView)
        val newsSwitch = list.getChildAt(0).findViewById<CompoundButton>(R.id.switchView)
        newsSwitch.performClick()
        host.idle()

        val tags = withTimeout(10_000) { mediator.tags.first { tags -> tags.any { it.name == "breakingnews" } } }
        assertTrue(tags.toString(), tags.any { it.name == "breakingnews" })
    }
}
