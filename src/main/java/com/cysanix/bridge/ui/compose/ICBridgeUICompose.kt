/*
 * Process-wide configuration and event routing for the bridge UI, kept in a singleton. init must
 * run before anything reads bridgeFormWebBaseUrl, components or userFacingAppName, because reading
 * a lateinit property before it is set throws. isStage chooses between the staging and production
 * forms URLs when init runs. handleEvent passes each event to at most one listener and logs any
 * event the listener does not claim as an error.
 */
package com.cysanix.bridge.ui.compose

import com.cysanix.bridge.ui.compose.component.BridgeComponent
import com.cysanix.bridge.ui.compose.component.DefaultBridgeBlocksComponent
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import timber.log.Timber

object ICBridgeUICompose {
    internal var htmlBaseUrl: String? = null
        private set
    const val bridgeLiveBlogWebBaseUrl: String = "https://live-blog.sportsapp.example/"

    internal lateinit var bridgeFormWebBaseUrl: String

    internal lateinit var components: List<BridgeComponent>
        private set

    internal var isStage: Boolean = false

    internal lateinit var userFacingAppName: String
        private set

    internal var appUniversalDownloadLink: String? = null
        private set

    /**
     * The default claims nothing, so every event is logged as unhandled until a listener is
     * registered.
     */
    private var eventListener: ((BridgeEvent) -> Boolean) = { false }

    fun init(
        isStage: Boolean,
        htmlBaseUrl: String? = null,
        userFacingAppName: String,
        appUniversalDownloadLink: String?,
        components: List<BridgeComponent> = emptyList()
    ) {
        this.htmlBaseUrl = htmlBaseUrl
        this.bridgeFormWebBaseUrl = if (isStage) FORMS_WEB_BASE_URL_STAGE else FORMS_WEB_BASE_URL
        this.isStage = isStage
        this.userFacingAppName = userFacingAppName
        this.appUniversalDownloadLink = appUniversalDownloadLink
        // The default blocks component is always appended last, after the caller's components,
        // even when the caller passes an empty list.
        this.components = components + DefaultBridgeBlocksComponent
    }

    fun handleEvent(event: BridgeEvent) {
        if (!eventListener(event)) Timber.e("No Event handler has been registered for $event")
    }

    /**
     * Replaces any earlier listener.
     */
    fun registerEventListener(eventListener: (BridgeEvent) -> Boolean) {
        this.eventListener = eventListener
    }

    const val FORMS_WEB_BASE_URL: String = "https://forms.sportsapp.example/"
    const val FORMS_WEB_BASE_URL_STAGE: String = "https://forms-stage.sportsapp.example/"
}
