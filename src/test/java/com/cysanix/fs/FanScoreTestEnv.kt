package com.cysanix.fs

import android.app.Application
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.image.adapter.picasso.ICPicassoAdapter
import com.cysanix.network2.image.loader.ICImageLoader
import com.cysanix.utils.json.defaultKtParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import stubs.server.StandInRedirect
import stubs.server.StandInServer
import java.util.Base64

/**
 * The FanScore SDK's start as the app makes it (network first, then auth, profile, navigator, settings), with the
 * backends pointed at a fresh stand-in server. Rx runs synchronously so results are there when a call returns.
 */
object FanScoreTestEnv {
    lateinit var server: StandInServer
    private var imagesReady = false

    private val redirect = StandInRedirect({ server.baseUrl }, linkedMapOf(
        "fanscore.example" to "fanscore", "stream.auth.example" to "stream", "auth.example" to "icauth/{sub}"))

    fun start(app: Application) {
        // As in a fresh app process, no snackbar of an earlier test's (gone) screen stands queued before this test's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").let { manager ->
            val instance = manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
            listOf("currentSnackbar", "nextSnackbar").forEach { manager.getDeclaredField(it).apply { isAccessible = true }.set(instance, null) }
        }
        if (::server.isInitialized) server.stop()
        server = StandInServer().start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ICNetwork.init(app.cacheDir, listOf(redirect), defaultKtParser.asConverterFactory("application/json".toMediaType()))
        if (!imagesReady) ICImageLoader.init(ICPicassoAdapter(app)).also { imagesReady = true }
        FanScoreAuth.init(app, requireCountryOnSignUp = false)
        FanScoreProfile.init(app, FanScoreAuth.authRepository)
        FanScoreNavigator.init(app, "1.0", "test-device")
        FanScoreSettings.init(app)
        FanScoreAuth.authRepository.logout()
    }

    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** An unsigned JWT like the server's, for tokens the server would not hand out (expired ones). */
    fun jwt(subject: String, expiresInSeconds: Long, vararg roles: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val exp = System.currentTimeMillis() / 1000 + expiresInSeconds
        val payload = """{"sub":"$subject","exp":$exp,"jti":"test-$exp","authorities":[${roles.joinToString(",") { "\"$it\"" }}]}"""
        return listOf("""{"alg":"none"}""", payload, "sig").joinToString(".") { enc.encodeToString(it.toByteArray()) }
    }
}
