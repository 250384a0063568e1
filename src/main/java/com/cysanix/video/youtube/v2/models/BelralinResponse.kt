/*
 * Pairs a typed payload with a status string; YouTubeViewModel uses the data only when status is
 * "success".
 */
package com.cysanix.video.youtube.v2.models

class BelralinResponse<T>(
    val data: T,
    val status: String
)
