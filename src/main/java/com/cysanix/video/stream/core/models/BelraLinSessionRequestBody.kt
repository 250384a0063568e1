package com.cysanix.video.stream.core.models

/**
 * sessionToken is nullable, though getBelraLinSession always passes a String.
 */
class BelraLinSessionRequestBody(
    val sessionToken: String?,
    val optaId: String,
    val videoId: String
)
