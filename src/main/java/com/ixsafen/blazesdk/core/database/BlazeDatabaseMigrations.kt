/*
 * Schema text shared by table creation and migration: the table names and the CREATE statements of
 * version 7, which also bring version 5 or 6 files up to date.
 */
package com.ixsafen.blazesdk.core.database

import androidx.sqlite.db.SupportSQLiteDatabase

internal object BlazeDatabaseMigrations {
    /** Brings a version 5 or 6 database to version 7: the tables version 7 has that are missing. */
    fun migrateToVersion7(database: SupportSQLiteDatabase) {
        // Every statement uses IF NOT EXISTS, so tables already present keep their rows and
        // columns, and only missing tables are created.
        BlazeDatabaseSchema.CREATE_STATEMENTS.forEach { database.execSQL(it) }
    }
}

internal object BlazeDatabaseSchema {
    /**
     * Must name the same tables as CREATE_STATEMENTS, because the database class drops, clears and
     * tracks exactly these names.
     */
    val TABLES = arrayOf(
        "analytics_track", "analytics_do_not_track", "moments_liked_status", "moments_viewed",
        "stories_pages_status", "interactions_status",
    )

    val CREATE_STATEMENTS = listOf(
        "CREATE TABLE IF NOT EXISTS `analytics_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)",
        "CREATE TABLE IF NOT EXISTS `analytics_do_not_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)",
        "CREATE TABLE IF NOT EXISTS `moments_liked_status` (`moment_id` TEXT NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`moment_id`))",
        "CREATE TABLE IF NOT EXISTS `moments_viewed` (`moment_id` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`moment_id`))",
        "CREATE TABLE IF NOT EXISTS `stories_pages_status` (`page_id` TEXT NOT NULL, `story_id` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`page_id`))",
        "CREATE TABLE IF NOT EXISTS `interactions_status` (`interaction_id` TEXT NOT NULL, `interacted_value` TEXT, PRIMARY KEY(`interaction_id`))",
    )
}
