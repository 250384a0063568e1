/*
 * Room migration that moves the schema straight from version 5 to 7 through migrateToVersion7.
 */
package com.ixsafen.blazesdk

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixsafen.blazesdk.core.database.BlazeDatabaseMigrations

internal class Migration5To7 : Migration(5, 7) {
    override fun migrate(database: SupportSQLiteDatabase) = BlazeDatabaseMigrations.migrateToVersion7(database)
}
