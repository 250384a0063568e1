package com.cysanix.auth.providers.fanscore

import com.cysanix.fs.auth.data.AuthRepository

/** The property form FanScoreProvider reads the FanScore token through. */
internal val AuthRepository.authToken get() = getAuthToken()
