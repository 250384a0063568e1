/*
 * Room database holding only the tags table, with Converters registered for its column types.
 */
package com.cysanix.notification.tags.core.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cysanix.notification.tags.core.data.models.EntityTag

@Database(entities = [EntityTag::class], version = 2, exportSchema = true)
@TypeConverters(Converters::class)
abstract class TagsDatabase : RoomDatabase() {
    abstract fun tagsDao(): TagsDao

    companion object {
        /**
         * Destructive fallback means a version change without a migration drops and recreates the
         * table, losing the stored tags.
         */
        fun create(appContext: Context, name: String): TagsDatabase =
            Room.databaseBuilder(appContext, TagsDatabase::class.java, name)
                .fallbackToDestructiveMigration()
                .build()
    }
}
