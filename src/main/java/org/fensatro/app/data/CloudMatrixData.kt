/*
 * Fixed string identifiers for four video feeds: latest, instant highlights, extended highlights
 * and full match replays.
 */
package org.fensatro.app.data

/**
 * Categories for Videos
 */
object CloudMatrixData {

    val VIDEO_CATEGORY_LATEST =
        "84881ac3-b6f9-4bc7-94b4-2efdb89fd058"

    val VIDEO_CATEGORY_INSTANT_HIGHLIGHTS =
        "3479eb10-6cd5-45b3-85c1-7f65f4ece147"

    val VIDEO_CATEGORY_EXTENDED_HIGHLIGHTS =
        "a6eb8f11-c005-4419-aa06-19cc4f860f87"

    val VIDEO_CATEGORY_FULL_MATCH_REPLAY =
        "bafc5fbd-97d4-416f-a2a4-b98f7b094591"
}
