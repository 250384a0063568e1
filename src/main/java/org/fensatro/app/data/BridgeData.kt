/*
 * Fixed identifiers for the news category and the match centre placement.
 */
package org.fensatro.app.data

object BridgeData {
    private const val isStaging = false

    val NEWS_CATEGORY_ID = "4aab9b3f-f8a4-46c9-a528-d42b87183145"

    val MATCH_CENTRE_PCB_PLACEMENT_ID = "65df4b0c417d81d667dd0fad"
}
