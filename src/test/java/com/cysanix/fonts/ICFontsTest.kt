package com.cysanix.fonts

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.text.TextStyle
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.fonts.compose.fontTextStyle
import com.cysanix.fonts.core.ICFonts
import com.cysanix.network2.core.ICNetwork
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ICFontsTest {

    private val server = SharedStandInServer.server

    @Test
    fun downloadsAFontAndUsesItInATextStyle() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ICNetwork.init(app.cacheDir)
        // ICFonts gets Dispatchers.Default as its main dispatcher, so its main-thread work does
        // not run on the Robolectric main looper.
        ICFonts.init(CoroutineDispatchers(main = Dispatchers.Default), app.filesDir)

        runBlocking {
            ICFonts.fontHelper.downloadFont(server.url("fonts") + "ClubSans.ttf", "ClubSans.ttf")
            // Only font file types are fetched.
            ICFonts.fontHelper.downloadFont(server.url("fonts") + "ClubSans.woff", "ClubSans.woff")
        }
        // The expected bytes come from the copy under stubs/data/fonts, so the stored file must
        // match that copy exactly.
        assertArrayEquals(File("stubs/data/fonts/ClubSans.ttf").readBytes(), ICFonts.fontHelper.getFontFile("ClubSans.ttf").readBytes())
        assertFalse(ICFonts.fontHelper.getFontFile("ClubSans.woff").exists())

        // These are nullable vars because the composition lambda assigns them later, not when
        // setContent is called.
        var downloaded: TextStyle? = null
        var missing: TextStyle? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            downloaded = "ClubSans.ttf".fontTextStyle(TextStyle())
            missing = "Other.ttf".fontTextStyle(TextStyle())
        }
        // Idling runs the composition; without it both styles stay null and the !! below throws.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(downloaded!!.fontFamily)
        // Other.ttf was never downloaded, so its style has no font family.
        assertNull(missing!!.fontFamily)
    }
}
