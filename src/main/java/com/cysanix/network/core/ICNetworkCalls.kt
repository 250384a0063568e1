package com.cysanix.network.core

/** The property form the video views read the image loader through. */
val ICNetwork.imageLoader get() = getImageLoader()
