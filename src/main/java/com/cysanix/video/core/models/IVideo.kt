package com.cysanix.video.core.models

/**
 * What every video model has in common.
 */
interface IVideo {
    val id: String
    val title: String
    val description: String?
    val tags: List<String>?
}
