package com.cysanix.video.stream

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.ui.main.view.MainStreamActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

class CoverageActivity : MainStreamActivity() {
    val coverage = mutableListOf<Pair<Boolean, Boolean>>()
    override fun onCheckLiveCoverageSuccess(video: Boolean, audio: Boolean) { coverage += video to audio }
    override fun onCheckAudioStatusSuccess(playing: Boolean) {}
    override fun onSubscriptionRequired() {}
    override fun onEntitlementRequired() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainStreamActivityTest {

    @Before
    fun setUp() = VideoTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = VideoTestEnv.stop()

    @Test
    fun coverageCheckAsksForLocation() {
        val controller = Robolectric.buildActivity(CoverageActivity::class.java).setup()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(200) }
        println("DIALOG: " + ShadowAlertDialog.getLatestAlertDialog())
        println("COVERAGE: " + controller.get().coverage)
        controller.pause()
    }
}
