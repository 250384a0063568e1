/*
 * Room migration from schema 6 to 7 that delegates the actual schema changes to
 * BlazeDatabaseMigrations.migrateToVersion7.
 */
package com.ixsafen.blazesdk

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixsafen.blazesdk.core.database.BlazeDatabaseMigrations

internal class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        BlazeDatabaseMigrations.migrateToVersion7(database)
    }
}
