package com.ixsafen.blazesdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import stubs.server.StandInServer

/** Starts the stand-in server and points the SDK at its Blaze backend, with fresh SDK storage. */
internal object BlazeTestServer {
    const val API_KEY = "test-blaze-api-key"

    fun start(): StandInServer {
        val server = StandInServer().start()
        AnalyticsState.baseUrl = server.url("blaze")
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (BlazeSDK.application !== app) BlazeSDK.attach(app)
        BlazeStorage.prefs.edit().clear().commit()
        BlazeSDK.sdkInitialized.set(false)
        BlazeSDK.doNotTrack = false
        return server
    }
}
