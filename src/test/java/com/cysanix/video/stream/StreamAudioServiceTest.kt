/*
 * Robolectric tests for StreamAudioService playing a live audio stream. bind starts the service
 * from an intent carrying a playlist URL on the VideoTestEnv server, the audio id and the live
 * flag, then runs create and bind. status reads the text of the service's last foreground
 * notification, so playback state is checked through "Playing" and "Paused". With a signed-in
 * session the tests follow the audio focus request, a transient loss and regain, and abandoning
 * focus on destroy; without one the service shows a toast and stops itself.
 */
package com.cysanix.video.stream

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.ui.service.StreamAudioService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAudioServiceTest {
    /**
     * This getter calls ApplicationProvider on each access instead of storing a context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = VideoTestEnv.start(app)

    @After
    fun tearDown() = VideoTestEnv.stop()

    private fun bind(): StreamAudioService {
        // For example, a media base URL from the server followed by "0_live_audio/a.m3u8";
        // audio_id repeats the same stream id that appears in the path.
        val intent = Intent(app, StreamAudioService::class.java)
            .putExtra("url", VideoTestEnv.server.url("media") + "0_live_audio/a.m3u8")
            .putExtra("audio_id", "0_live_audio")
            .putExtra("live_audio", true)
        // create and bind run onCreate and onBind in that order, and get returns the service
        // instance so its callbacks can be called directly.
        return Robolectric.buildService(StreamAudioService::class.java, intent).create().bind().get()
    }

    /**
     * This is null when there is no foreground notification or it has no text extra.
     */
    private fun StreamAudioService.status() =
        shadowOf(this).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TEXT)

    @Test
    fun liveAudioPlaysInTheForegroundAndFollowsAudioFocus() {
        // Signing in has to come before bind; the last test shows that a service bound without a
        // session stops itself.
        VideoTestEnv.login()
        val service = bind()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Playing", service.status())
        // The notification id must be 101, the id the service passes when it goes to the
        // foreground.
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest != null)

        // A transient loss should change the notification to "Paused", and the later gain should
        // change it back to "Playing".
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertEquals("Paused", service.status())
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals("Playing", service.status())
        // onDestroy is called directly, because the service was built by Robolectric and not
        // started through the system.
        service.onDestroy()
    }

    @Test
    fun stoppingLiveAudioGivesBackTheAudioFocus() {
        VideoTestEnv.login()
        val service = bind()
        shadowOf(Looper.getMainLooper()).idle()

        service.onDestroy()
        // A non-null abandoned request shows that destroying the service gave the focus back.
        assertNotNull(shadowOf(app.getSystemService(AudioManager::class.java)).lastAbandonedAudioFocusRequest)
    }

    @Test
    fun withoutASessionTheServiceStopsWithAMessage() {
        val service = bind()

        // No idle is needed here: the toast and stopSelf happen during create and bind.
        assertEquals("Live audio can't be played right now.", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
