package com.cysanix.video.youtube.v2

import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo

// The setter and getter forms YouTubeVideosView and YouTubeViewModel call.
internal fun YouTubeVideosCollection.setVideos(videos: List<BelralinYouTubeVideo>) { this.videos = videos }
internal fun YouTubeRepository.getClientId() = clientId
