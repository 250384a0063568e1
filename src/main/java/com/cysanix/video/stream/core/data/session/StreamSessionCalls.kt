package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.ICAuth

/** setMetadata under the argument name StreamSdkSessionRepository passes. */
internal fun ICAuth.setMetadata(key: String, data: String) = setMetadata(key = key, value = data)
