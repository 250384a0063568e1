package com.ixsafen.blazesdk

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The analytics API is the core API of the backend. */
internal typealias BlazeCoreApi = com.ixsafen.blazesdk.core.networking.apis.AnalyticsApi

/**
 * Holds the backend client. Every feature API is the one [BlazeApi]; the other names are the ones
 * the callers use.
 */
internal object AnalyticsState {
    /** The backend's address (none is named in the SDK); tests point it at the stand-in server. */
    const val DEFAULT_BASE_URL = "https://blazesdk-backend.invalid/"

    @Volatile
    var baseUrl: String = DEFAULT_BASE_URL

    @Volatile
    var blazeApi: BlazeApi? = null

    val storiesApi: BlazeApi? get() = blazeApi
    val momentsApi: BlazeApi? get() = blazeApi
    val service: BlazeApi? get() = blazeApi
    val analyticsApi: BlazeApi? get() = blazeApi
    val userActivityApi: BlazeApi? get() = blazeApi
    val apiService: BlazeApi? get() = blazeApi
    val appConfigurationApi: BlazeApi? get() = blazeApi

    /** Builds the client: user agent, access token and gzip by [AuthInterceptor], 401 refresh by [AuthTokenAuthenticator]. */
    fun setUp() {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .authenticator(AuthTokenAuthenticator())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
        blazeApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BlazeApi::class.java)
    }
}

/** The same client under the names the configuration and token callers use. */
internal object BlazeApiProvider {
    val appConfigurationApi: BlazeApi? get() = AnalyticsState.blazeApi
}

internal object ApiProvider {
    val blazeApi: BlazeApi? get() = AnalyticsState.blazeApi
}
