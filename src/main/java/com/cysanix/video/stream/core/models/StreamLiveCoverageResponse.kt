package com.cysanix.video.stream.core.models

/**
 * Live coverage answer; a null data means no coverage details.
 */
class StreamLiveCoverageResponse(
    val data: StreamLiveCoverageData?
)
