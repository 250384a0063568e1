/*
 * Tests openYoutubeVideo in two cases. Inside an activity it builds a YouTube watch URL from a
 * video id and starts it as an ACTION_VIEW intent. When Android refuses the start, the failure
 * reaches the onError callback instead of being thrown.
 */
package com.belralin.icutils.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YoutubeUtilsTest {

    @Test
    fun opensTheVideoPageAndReportsNoError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var error: Throwable? = null
        openYoutubeVideo(activity, "abc123") { error = it }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The id is added as the v query parameter of the watch page.
        assertEquals("https://www.youtube.com/watch?v=abc123", started.dataString)
        // onError is never called when the start succeeds.
        assertNull(error)
    }

    @Test
    fun aFailedStartGoesToOnError() {
        // Outside an activity, Android refuses a start without FLAG_ACTIVITY_NEW_TASK.
        var error: Throwable? = null
        openYoutubeVideo(ApplicationProvider.getApplicationContext<Application>(), "abc123") { error = it }
        // The refused start reaches the callback as a Throwable.
        assertNotNull(error)
    }
}
