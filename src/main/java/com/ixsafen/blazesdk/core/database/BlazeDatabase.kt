/*
 * Declares the Room database over six local entities and hands out one shared instance per
 * application object. instance() reads the application from BlazeSDK and returns the cached
 * database while that application is unchanged; otherwise it builds a new one under a lock.
 */
package com.ixsafen.blazesdk.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.AnalyticsTrackDao
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.InteractionStatusDao
import com.ixsafen.blazesdk.LikedMomentsDao
import com.ixsafen.blazesdk.Migration5To7
import com.ixsafen.blazesdk.Migration6To7
import com.ixsafen.blazesdk.MomentViewedDao
import com.ixsafen.blazesdk.StoryPageStatusDao
import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal
import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal
import com.ixsafen.blazesdk.core.interaction_units.models.local.InteractionStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus

/** The SDK's local store: queued analytics, viewed pages and moments, liked moments, interaction answers. */
@Database(
    entities = [
        AnalyticsTrackLocal::class, AnalyticsDoNotTrackLocal::class, MomentLikedStatus::class, MomentViewed::class,
        StoryPageStatus::class, InteractionStatus::class,
    ],
    version = 7,
    exportSchema = false,
)
abstract class BlazeDatabase : RoomDatabase() {
    abstract val analyticsTrackDao: AnalyticsTrackDao
    abstract val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao
    abstract fun getMomentsLikedDao(): LikedMomentsDao
    abstract fun getMomentsViewedDao(): MomentViewedDao
    abstract fun getStoryPageDao(): StoryPageStatusDao
    abstract fun getInteractionStatusDao(): InteractionStatusDao

    companion object {
        /**
         * db and dbContext are read without the lock on the fast path, so both are volatile.
         * dbContext records which application db was built for.
         */
        @Volatile
        private var db: BlazeDatabase? = null

        @Volatile
        private var dbContext: Context? = null

        /** The database of the SDK's application, or null before the SDK has one. */
        @JvmStatic
        fun instance(): BlazeDatabase? {
            val app = BlazeSDK.application ?: return null
            // Fast path: db is reused only when it was built for this very application object,
            // compared by identity rather than equals.
            db?.takeIf { dbContext === app }?.let { return it }
            return synchronized(this) {
                // Rechecked under the lock so that two threads racing past the fast path build
                // only one database. A different application object replaces the cached database.
                db?.takeIf { dbContext === app } ?: build(app).also { db = it; dbContext = app }
            }
        }

        /**
         * With fallbackToDestructiveMigration, Room drops and recreates all tables, losing their
         * rows, when no migration covers the stored version, for example a version below 5.
         */
        private fun build(context: Context): BlazeDatabase =
            Room.databaseBuilder(context, BlazeDatabase::class.java, "blaze_database")
                .addMigrations(Migration5To7(), Migration6To7())
                .fallbackToDestructiveMigration()
                .build()
    }
}
