/*
 * Reads six pairs of string resources and builds a map from feed id to feed display name. The map
 * is rebuilt from resources on every call.
 */
package org.fensatro.app.utils

import android.content.res.Resources
import org.fensatro.app.R

/**
 * mapOf keeps insertion order and lets the last pair win on a duplicate key, so if two id
 * resources resolve to the same string, the later name is the one kept.
 */
fun feedIdToFeedNameMap(resources: Resources) =
    mapOf(
        resources.getString(R.string.steam_cloud_matrix_match_highlights_feed_id) to resources.getString(
            R.string.steam_cloud_matrix_match_highlights_feed_name
        ),
        resources.getString(R.string.steam_cloud_matrix_potm_feed_id) to resources.getString(
            R.string.steam_cloud_matrix_potm_feed_name
        ),
        resources.getString(R.string.steam_cloud_matrix_top_tries_feed_id) to resources.getString(
            R.string.steam_cloud_matrix_top_tries_feed_name
        ),
        resources.getString(R.string.steam_cloud_matrix_full_match_replays_feed_id) to resources.getString(
            R.string.steam_cloud_matrix_full_match_replays_feed_name
        ),
        resources.getString(R.string.steam_cloud_matrix_instant_classics_feed_id) to resources.getString(
            R.string.steam_cloud_matrix_instant_classics_feed_name
        ),
        resources.getString(R.string.steam_cloud_matrix_latest_videos_feed_id) to resources.getString(
            R.string.steam_cloud_matrix_latest_videos_feed_name
        )
    )
