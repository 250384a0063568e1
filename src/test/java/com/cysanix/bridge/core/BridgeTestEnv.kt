package com.cysanix.bridge.core

import android.app.Application
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.AnalyticsCredentials
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.fonts.core.ICFonts
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.utils.defaultKtConverterFactory
import stubs.server.BridgeStandIn
import stubs.server.StandInRedirect
import stubs.server.SharedStandInServer
import stubs.server.StandInServer
import java.util.Locale

/**
 * The Bridge SDK's start as the app makes it (network, analytics, fonts, then ICBridge.init), with the Bridge hosts
 * pointed at the run's shared stand-in server (ICBridge keeps its services once built).
 */
object BridgeTestEnv {
    const val CLIENT_ID = "fensatro"

    val server: StandInServer get() = SharedStandInServer.server

    /** The signed-in user's token the auth handler hands out; null means signed out. */
    var token: String? = "fan-1"

    private var started = false

    fun start(app: Application) {
        if (started) return
        started = true
        ICNetwork.init(app.cacheDir, listOf(StandInRedirect({ server.baseUrl }, BridgeStandIn.ROUTES)), defaultKtConverterFactory)
        ICAnalytics.init(
            clientId = CLIENT_ID, deviceId = "device-1", appVersion = "1.0", coroutineDispatchers = CoroutineDispatchers(),
            isStage = false, baseUrl = server.url("analytics"), credentials = AnalyticsCredentials("key", "realm"),
            authTokenHandler = { token }
        )
        ICFonts.init(CoroutineDispatchers(), app.filesDir)
        ICBridge.init(
            filesDir = app.filesDir,
            authTokenHandler = { token ?: error("signed out") },
            coroutineDispatchers = CoroutineDispatchers(),
            isStage = false,
            defaultLanguage = Locale.ENGLISH,
        )
        // Builds the services now, on this network client.
        ICBridge.bridgeRepository
    }
}
