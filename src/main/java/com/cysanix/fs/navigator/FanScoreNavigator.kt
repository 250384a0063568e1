/*
 * Keeps one app-wide Navigator plus the version name and device ID; init must run before any of
 * them is read, or the lateinit fields throw.
 */
package com.cysanix.fs.navigator

import android.app.Application

object FanScoreNavigator {

    lateinit var navigator: Navigator

    /**
     * The JVM name stops this from clashing with the getNavigator getter generated for the
     * property.
     */
    @JvmName("navigatorOf")
    fun getNavigator() = navigator
    lateinit var deviceId: String
    lateinit var appVersionName: String

    fun init(app: Application, appVersionName: String, deviceId: String) {
        navigator = Navigator(app)
        this.appVersionName = appVersionName
        this.deviceId = deviceId
    }
}
