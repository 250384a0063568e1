package com.ixsafen.blazesdk.core.analytics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A queued analytics event (its JSON request) waiting to be uploaded. */
@Entity(tableName = "analytics_track")
data class AnalyticsTrackLocal(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "request") val request: String?,
    @ColumnInfo(name = "response") val response: String?,
    @ColumnInfo(name = "type") val eventType: String?,
)

/** A queued event sent while do-not-track is on. */
@Entity(tableName = "analytics_do_not_track")
data class AnalyticsDoNotTrackLocal(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "request") val request: String?,
    @ColumnInfo(name = "response") val response: String?,
    @ColumnInfo(name = "type") val eventType: String?,
)
