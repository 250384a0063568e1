/*
 * Wraps a list of Video items returned as one collection.
 */
package com.cysanix.video.core

import com.cysanix.video.core.models.Video

class VideoCollectionResult(val items: List<Video>)
