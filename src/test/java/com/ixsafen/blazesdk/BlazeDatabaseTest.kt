/*
 * Checks that BlazeDatabase opens a version 6 file written with plain SQLiteOpenHelper and
 * upgrades it to version 7 without losing the rows queued in analytics_track. The order matters:
 * the old file with one queued event must exist and be closed before BlazeSDK.attach, after which
 * BlazeDatabase.instance() is expected to return the upgraded database.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeDatabaseTest {

    @Test
    fun aVersion6DatabaseIsMigratedTo7KeepingItsQueuedEvents() = runBlocking(Dispatchers.IO) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Opening writableDatabase on a new file runs onCreate, which builds only analytics_track
        // and inserts one row; onUpgrade never runs for a new file.
        object : SQLiteOpenHelper(app, "blaze_database", null, 6) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE `analytics_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)")
                db.execSQL("INSERT INTO analytics_track (request, response, type) VALUES ('{}', '', '')")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }.writableDatabase.close()
        BlazeSDK.attach(app)

        val db = BlazeDatabase.instance()!!
        assertEquals(1, db.analyticsTrackDao.getCount())
        // A write and a read on the liked table show it is usable after the upgrade.
        db.getMomentsLikedDao().insert(MomentLikedStatus("moment-1", true))
        assertTrue(db.getMomentsLikedDao().isMomentLiked("moment-1"))
        assertEquals(7, db.openHelper.readableDatabase.version)
    }
}
