/*
 * Holds the stream module's process-wide configuration, which init sets, and the network service
 * clients built from it. Each client is created lazily on first access from a base URL, so init
 * must run before any client is read. The flags and limit keep their defaults until init
 * overwrites them.
 */
package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.auth.ICAuth
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.session.StreamSessionRepository
import com.cysanix.video.stream.core.service.BelraLinSessionService
import com.cysanix.video.stream.core.service.SessionService
import com.cysanix.video.stream.core.service.StreamDrmService
import com.cysanix.video.stream.core.service.StreamVideoService

object ICStreamVideo {

    /**
     * Read by the lazy service clients to resolve base URL resources; reading it before init
     * throws.
     */
    internal lateinit var app: Application

    internal lateinit var optaId: String
    internal lateinit var streamPartnerId: String
    internal var limit: Int = 0
    internal var requiresLoginOnFreeVideos: Boolean = false
    internal var liveStreamRequiresLoginOnlyWhenIsDrm = true

    /**
     * Private and nullable; only sessionService reads it.
     */
    private var sessionBaseUrl: String? = null

    internal var requiresKSessionOnFreeVideos: Boolean = false
    internal var requiresKSessionOnFreeAudio: Boolean = true

    internal val sessionRepository by lazy {
        StreamSessionRepository()
    }

    /**
     * Evaluated only once, so if it is read before init, or init was given a null URL, it stays
     * null for the rest of the process.
     */
    internal val sessionService by lazy {
        sessionBaseUrl?.let {
            ICNetwork.getService(it, SessionService::class.java)
        }
    }

    /**
     * Shares the stream base URL resource with videoService, and needs app to be set.
     */
    internal val belraLinSessionService by lazy {
        ICNetwork.getService(
            app.getString(R.string.stream_base_url),
            BelraLinSessionService::class.java
        )
    }

    internal val videoService by lazy {
        ICNetwork.getService(
            app.getString(R.string.stream_base_url),
            StreamVideoService::class.java
        )
    }

    /**
     * Built from a separate DRM base URL resource.
     */
    internal val streamDrmService by lazy {
        ICNetwork.getService(
            app.getString(R.string.stream_drm_base_url),
            StreamDrmService::class.java
        )
    }

    /**
     * Initialise the core dependencies.
     * Call from the application class.
     * @param app the application
     * @param optaId your partner opta id
     * @param streamPartnerId your partner stream id
     * @param requiresLoginOnFreeVideos whether or not a user must login to watch free videos
     * @param sessionBaseUrl the base url for the session service
     */
    fun init(
        app: Application,
        optaId: String,
        requiresLoginOnFreeVideos: Boolean,
        streamPartnerId: String,
        sessionBaseUrl: String?,
        limit: Int,
        liveStreamRequiresLoginOnlyWhenIsDrm: Boolean,
        requiresKSessionOnFreeVideos: Boolean,
        requiresKSessionOnFreeAudio: Boolean
    ) {
        this.app = app
        this.optaId = optaId
        this.requiresLoginOnFreeVideos = requiresLoginOnFreeVideos
        this.streamPartnerId = streamPartnerId
        this.sessionBaseUrl = sessionBaseUrl
        this.limit = limit
        this.liveStreamRequiresLoginOnlyWhenIsDrm = liveStreamRequiresLoginOnlyWhenIsDrm
        // The network layer is initialised here with logging off, so it is ready when a lazy
        // client is first built.
        ICNetwork.init(app, enableLogging = false)
        this.requiresKSessionOnFreeVideos = requiresKSessionOnFreeVideos
        this.requiresKSessionOnFreeAudio = requiresKSessionOnFreeAudio

        // This check runs after every assignment and after ICNetwork.init, so a throw here leaves
        // that state already applied.
        if (!ICAuth.isInitialised()) {
            throw UninitializedPropertyAccessException("ICAuth library not initialised.")
        }
    }
}
