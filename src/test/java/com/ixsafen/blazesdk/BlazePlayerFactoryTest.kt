/*
 * Checks what ExoPlayerFactory builds from PlayerConfig: looping players repeat one item, others
 * pause at the end of each item, and an error listener attached for a playable fires only while
 * the player's current media id is that playable's id. The test also checks how a custom native ad
 * model turns into a playable. The media caches are set up before each test, and every player made
 * through create is kept in players so that tearDown can release them along with both caches.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.ads.custom_native.models.toPlayable
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazePlayerFactoryTest {
    private val players = mutableListOf<PlayerWrapper>()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BlazeSDK.application = app
        // The media caches are set up before any player is created.
        CacheManager.initMediaCaches(app, 16)
    }

    @After
    fun tearDown() {
        players.forEach { it.player.release() }
        CacheManager.mediaCache.release()
        CacheManager.partialVideoDownloadCache.release()
    }

    /**
     * The !! fails the test if the factory returns null.
     */
    private fun create(looping: Boolean) = ExoPlayerFactory().createPlayer(PlayerConfig(looping))!!.also { players += it }

    @Test
    fun loopingPlayersRepeatTheirItemOthersPauseAtTheEnd() {
        assertEquals(Player.REPEAT_MODE_ONE, create(looping = true).player.repeatMode)
        val once = create(looping = false).player
        assertEquals(Player.REPEAT_MODE_OFF, once.repeatMode)
        // pauseAtEndOfMediaItems stops a non-looping player when its item ends instead of moving
        // on.
        assertTrue(once.pauseAtEndOfMediaItems)
    }

    @Test
    fun listenersActOnlyForTheItemThePlayerHolds() {
        // The ad model turned into a playable keeps its video URL as VideoContent, maps its CTA to
        // DEEPLINK, and gets a white background, since no colour was given.
        val ad = BlazeGoogleCustomNativeAdModel(
            content = BlazeGoogleCustomNativeAdModel.Content.Video("https://ads.invalid/a.mp4", "https://ads.invalid/a.jpg"),
            cta = BlazeGoogleCustomNativeAdModel.CtaModel(
                BlazeGoogleCustomNativeAdModel.CtaModel.CTAType.DEEPLINK, "app://offer", "Open"
            ),
            title = "Offer",
        ).toPlayable()
        val content = ad.content as VideoContent
        assertEquals("https://ads.invalid/a.mp4", content.streamUrl)
        assertEquals(BlazeLinkActionHandleType.DEEPLINK, ad.cta!!.type)
        assertEquals("#FFFFFF", ad.cta!!.backgroundColor)

        val wrapper = create(looping = false)
        val errors = mutableListOf<PlaybackException>()
        wrapper.attachErrorListener(ad) { errors += it }
        val error = PlaybackException("x", null, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND)

        // The media id differs from the ad's id, so the error must be ignored.
        wrapper.player.setMediaItem(MediaItem.Builder().setMediaId("other").setUri(content.streamUrl).build())
        shadowOf(Looper.getMainLooper()).idle()
        // The listener is called directly with a constructed error; the player itself never fails.
        wrapper.errorListener!!.onPlayerError(error)
        assertEquals(0, errors.size)

        // Once the media id equals the ad's id, the same error reaches the callback.
        wrapper.player.setMediaItem(MediaItem.Builder().setMediaId(ad.id).setUri(content.streamUrl).build())
        shadowOf(Looper.getMainLooper()).idle()
        wrapper.errorListener!!.onPlayerError(error)
        assertEquals(listOf(error), errors)
    }
}
