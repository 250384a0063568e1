/*
 * Holds a video's metadata and playback details, with defaults for optional fields.
 */
package com.cysanix.video.core.models

import java.util.Date

/**
 * Only id, title and imageUrl must be passed; all other fields fall back to defaults.
 */
data class Video(
  override val id: String,
  override val title: String,
  override val description: String? = null,
  override val tags: List<String>? = null,
  val date: Date? = null,
  val imageUrl: String,
  val streamingUrl: String? = null,
  val isPremium: Boolean = false,
  val categories: List<String> = emptyList(),
  val duration: Int? = null,
  val isLive: Boolean = false
) : IVideo
