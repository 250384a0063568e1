/*
 * Room entities keyed by moment id: one records whether the user liked the moment, the other
 * whether its view has been synced.
 */
package com.ixsafen.blazesdk.features.moments.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "moments_liked_status")
data class MomentLikedStatus(
    @PrimaryKey @ColumnInfo(name = "moment_id") val momentId: String,
    @ColumnInfo(name = "is_liked") var isLiked: Boolean,
)

@Entity(tableName = "moments_viewed")
data class MomentViewed(
    @PrimaryKey @ColumnInfo(name = "moment_id") val momentId: String,
    @ColumnInfo(name = "is_synced") var isSynced: Boolean,
)
