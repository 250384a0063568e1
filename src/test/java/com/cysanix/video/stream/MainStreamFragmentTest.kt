/*
 * Robolectric tests for the main stream fragment's location handling and for ICLocationManager's
 * permission path. The first test attaches a fragment subclass whose country lookup always fails,
 * drains the main looper and reads the title of the latest dialog. The second calls
 * getLastLocation twice without granting location permission and collects each error in call
 * order. Every test runs between VideoTestEnv.start and VideoTestEnv.stop.
 */
package com.cysanix.video.stream

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.cysanix.video.VideoTestEnv
import com.cysanix.video.stream.core.ICLocationManager
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.main.view.MainStreamFragment
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A host fragment whose device has no location fix yet. */
class CoverageFragment : MainStreamFragment() {
    /**
     * These overrides do nothing, so coverage, audio status, subscription and entitlement results
     * have no effect in the test.
     */
    override fun onCheckLiveCoverageSuccess(video: Boolean, audio: Boolean) {}
    override fun onCheckAudioStatusSuccess(playing: Boolean) {}
    override fun onSubscriptionRequired() {}
    override fun onEntitlementRequired() {}
    /**
     * Single.error makes every country-code request fail at once with LocationErrorException,
     * which is the case the first test checks.
     */
    override fun getCountryCode(): Single<String> = Single.error(MainStreamContract.LocationErrorException())
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainStreamFragmentTest {

    @Before
    fun setUp() = VideoTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = VideoTestEnv.stop()

    @Test
    fun theFragmentReportsAnUnknownLocation() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CoverageFragment()
        // Adding with a tag and no container id attaches the fragment without placing it in a view
        // parent, and commitNow runs the transaction before the next line.
        activity.supportFragmentManager.beginTransaction().add(fragment, "stream").commitNow()
        // Idling runs the work posted to the main looper, including the failed lookup and the
        // dialog it leads to, before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // If the title view is missing, the safe call gives null and toString turns it into
        // "null", so the assertion fails and shows that text.
        assertEquals("Location unavailable", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        // The live presenter is paused before tearDown stops the test environment.
        fragment.livePresenter.pause()
    }

    @Test
    fun withoutThePermissionTheLocationManagerAsksOnceThenStaysQuiet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val errors = mutableListOf<Throwable>()

        // Both calls use the same activity with no permission granted, so errors[0] and errors[1]
        // hold the first and second failures in that order.
        ICLocationManager.getLastLocation(activity, {}, { errors += it })
        ICLocationManager.getLastLocation(activity, {}, { errors += it })

        assertTrue(errors[0] is MainStreamContract.LocationPermissionRequiredException)
        // The second failure differs from the first, so the manager must keep track of having
        // asked already.
        assertTrue(errors[1] is MainStreamContract.LocationErrorIgnoreException)
    }
}
