/*
 * Holds process-wide settings for the streaming library and hands out network services and player
 * fragments built from them. A caller must run init first: it fills the lateinit settings and only
 * then sets isInitialised. The services and session repository are created lazily on first access,
 * from the URLs stored at that moment. getSdkPlayerFragment refuses to build a fragment until init
 * has run.
 */
package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.cysanix.video.stream.core.service.CloudMatrixService
import com.cysanix.video.stream.core.service.SessionService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerFragment

object ICStreamSdk {

    var isInitialised = false

    internal lateinit var app: Application
    internal lateinit var serverUrl: String
    internal lateinit var configId: String
    internal lateinit var partnerId: String

    internal lateinit var cloudMatrixBaseUrl: String
    internal lateinit var cloudMatrixUser: String
    internal lateinit var cloudMatrixKey: String
    internal lateinit var cloudMatrixTarget: String

    internal lateinit var cloudMatrixSessionBaseUrl: String
    /**
     * Built once on first use, so a later init with another base URL does not rebuild it; reading
     * it before init throws because the lateinit URL is unset.
     */
    internal val cloudMatrixService by lazy {
        ICNetwork.getService(cloudMatrixBaseUrl, CloudMatrixService::class.java)
    }

    /**
     * Reading this first creates sessionService, so the repository uses that service's base URL.
     */
    val sessionRepository by lazy {
        StreamSdkSessionRepository(sessionService)
    }

    val sessionService by lazy {
        ICNetwork.getService(cloudMatrixSessionBaseUrl, SessionService::class.java)
    }

    fun init(
        app: Application,
        serverUrl: String,
        configId: String,
        partnerId: String,
        cloudMatrixBaseUrl: String,
        cloudMatrixUser: String,
        cloudMatrixKey: String,
        cloudMatrixTarget: String,
        cloudMatrixSessionBaseUrl: String
    ) {
        this.app = app
        this.serverUrl = serverUrl
        this.configId = configId
        this.partnerId = partnerId

        this.cloudMatrixBaseUrl = cloudMatrixBaseUrl
        this.cloudMatrixUser = cloudMatrixUser
        this.cloudMatrixKey = cloudMatrixKey
        this.cloudMatrixTarget = cloudMatrixTarget

        this.cloudMatrixSessionBaseUrl = cloudMatrixSessionBaseUrl

        // Set last, so the flag turns true only after every setting above has been assigned.
        isInitialised = true
    }

    fun getSdkPlayerFragment(
        entryId: String,
        isLive: Boolean,
        izSession: String?,
        contentName: String?,
        kSession: String?
    ): StreamSdkPlayerFragment {
        if (!isInitialised) {
            throw UninitializedPropertyAccessException("ICStreamSdk library not initialised.")
        }

        return StreamSdkPlayerFragment.newInstance(entryId, isLive, izSession, contentName, kSession)
    }

}
