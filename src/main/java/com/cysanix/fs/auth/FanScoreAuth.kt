/*
 * Holds process-wide auth settings and lazily builds the shared token storage and auth repository.
 * init must run first, because clientId, tokenStorage and authRepository rely on lateinit fields
 * it sets. authRepository wraps the shared ICNetwork client in a Retrofit AuthService with RxJava2
 * support, then passes it, the token storage and the language source to AuthRepository. Both lazy
 * values are built once, so a later init does not rebuild them.
 */
package com.cysanix.fs.auth

import android.app.Application

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.data.network.AuthService
import com.cysanix.fs.auth.data.storage.TokenStorage
import com.cysanix.fs.platform.auth.R
import com.cysanix.network2.core.ICNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import okhttp3.Interceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object FanScoreAuth {

  /**
   * The default language source reads the default locale on every access, so it follows locale
   * changes. Omitted register arguments default to the current field values, so a repeat call
   * keeps earlier settings.
   */
  fun init(appContext: Application, requireCountryOnSignUp: Boolean, showMarketingOptInScreens: Boolean = true, languageSource: LanguageSource = object : LanguageSource {
    override val languageCode: String
      get() = Locale.getDefault().language
  }, registerSource: String = this.registerSource, registerType: String = this.registerType, registerPlatform: String = this.registerPlatform) {
    this.appContext = appContext
    this.clientId = appContext.getString(R.string.fanscore_client_id)
    this.languageSource = languageSource
    this.requireCountryInProfile = requireCountryOnSignUp
    this.showMarketingOptInScreens = showMarketingOptInScreens
    this.registerSource = registerSource
    this.registerType = registerType
    this.registerPlatform = registerPlatform
  }

  lateinit var clientId: String

  private lateinit var appContext: Application
  private lateinit var languageSource: LanguageSource

  var requireCountryInProfile: Boolean = false

  var showMarketingOptInScreens: Boolean = true
  internal var registerSource: String = ""
  internal var registerType: String = "sign-up"
  internal var registerPlatform: String = "android"

  val tokenStorage by lazy {
    TokenStorage(appContext)
  }

  /**
   * JvmName stops this function clashing with the getAuthRepository getter generated for the
   * property below.
   */
  @JvmName("authRepositoryOf")
  fun getAuthRepository() = authRepository

  val authRepository by lazy {
    val authUrl = appContext.getString(R.string.fanscore_auth_core__auth_url)
    val interceptors = listOf<Interceptor>()
    // With the empty list above, the shared default client is reused unchanged; otherwise a copy
    // gets each interceptor added.
    val client = if (interceptors.isNotEmpty()) {
      val builder = ICNetwork.defaultClient.newBuilder()
      builder.apply {
        interceptors.forEach {
          addInterceptor(it)
        }
      }
      builder.build()
    } else {
      ICNetwork.defaultClient
    }

    val authService = Retrofit.Builder()
        .baseUrl(authUrl)
        .client(client)
        .addConverterFactory(ICNetwork.converterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(AuthService::class.java)

    AuthRepository(appContext,
        authService, tokenStorage, languageSource,
        Schedulers.io(), AndroidSchedulers.mainThread())
  }

  interface LanguageSource {
    val languageCode: String
  }
}
