/*
 * Live coverage sources, with DRM off and all URLs null by default.
 */
package com.cysanix.video.stream.core.models

class StreamLiveCoverageData(
    val video: String? = null,
    val audio: String? = null,
    val wideVineURL: String? = null,
    val isDrm: Boolean = false
)
