package org.fensatro.app.features.main.polls

import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.usecase.LoadPollBlocksUseCase
import org.fensatro.app.AppTestEnv
import org.fensatro.app.ScreenHost
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class PollsMainFragmentTest {

    @Before
    fun setUp() = AppTestEnv.start(ApplicationProvider.getApplicationContext())

    private fun open() = ScreenHost(PollsMainFragment(), mapOf(PollsMainViewModel::class.java to {
        PollsMainViewModel(LoadPollBlocksUseCase(ICBridge.bridgeRepository, CoroutineDispatchers()), CoroutineDispatchers(), "fensatro")
    }))

    @Test
    fun listsTheSponsoredPollsThroughTheBridgeRenderer() {
        val host = open()
        assertTrue(host.texts().toString(), host.awaitText("Best kit of last season"))
    }

    @Test
    fun showsTheErrorStateWhenThePollServerFails() {
        AppTestEnv.fail("bridge-polls")
        val host = open()
        assertTrue(host.texts().toString(), host.awaitText("Something went wrong"))
    }
}
