package com.cysanix.video.stream.core.models

/**
 * data holds the kSession granted for the requested video.
 */
class BelraLinSessionResponse(
    val data: String
)
