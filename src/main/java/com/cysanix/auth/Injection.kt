/*
 * Wires each login provider to its own Retrofit service and private SharedPreferences file. Each
 * nested class's companion builds these once, on first access, using the shared ICNetwork client
 * and converter with an RxJava2 call adapter. Each provider getter then wraps them in a new
 * provider instance per call. FanScore has preferences only, with no service. Stream adds two
 * interceptors that keep the server's session cookies in its preferences file and send them back
 * on later requests.
 */
package com.cysanix.auth

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.core.R
import com.cysanix.auth.providers.fanscore.FanScoreProvider
import com.cysanix.auth.providers.green4.Green4LoginService
import com.cysanix.auth.providers.green4.Green4Provider
import com.cysanix.auth.providers.mpp.MppLoginService
import com.cysanix.auth.providers.mpp.MppProvider
import com.cysanix.auth.providers.purpose.PurposeLoginService
import com.cysanix.auth.providers.purpose.PurposeProvider
import com.cysanix.auth.providers.sportsAlliance.SportsAllianceLoginService
import com.cysanix.auth.providers.sportsAlliance.SportsAllianceProvider
import com.cysanix.auth.providers.stream.StreamLoginProvider
import com.cysanix.auth.providers.stream.StreamLoginService
import com.cysanix.network2.core.ICNetwork
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * appContext reads ICAuth.app when this object is first touched, so ICAuth.app must already be set
 * before any provider is requested.
 */
internal object Injection {

    private val appContext: Application = ICAuth.app

    class Green4 {
        companion object {
            private val loginService: Green4LoginService =
                Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.ic_auth_green4_auth_url))
                    .client(ICNetwork.defaultClient)
                    .addConverterFactory(ICNetwork.converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Green4LoginService::class.java)
            private val sharedPrefs: SharedPreferences =
                appContext.getSharedPreferences("Green4Prefs",
                        Context.MODE_PRIVATE)
            /**
             * Each read builds a new Green4Provider, but every instance shares one service and one
             * preferences file, so they all see the same stored token.
             */
            val provider: Green4Provider
                get() = Green4Provider(loginService, sharedPrefs, TokenType.JWT)
        }
    }

    class Mpp {
        companion object {
            private val loginService: MppLoginService =
                Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.ic_auth_sports_mpp_auth_url))
                    .client(ICNetwork.defaultClient)
                    .addConverterFactory(ICNetwork.converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MppLoginService::class.java)
            private val sharedPrefs: SharedPreferences =
                appContext.getSharedPreferences("MppPrefs",
                        Context.MODE_PRIVATE)
            val provider: MppProvider
                get() = MppProvider(loginService, sharedPrefs, TokenType.JWT)
        }
    }

    class Purpose {
        companion object {
            private val loginService: PurposeLoginService =
                Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.ic_auth_sports_purpose_auth_url))
                    .client(ICNetwork.defaultClient)
                    .addConverterFactory(ICNetwork.converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PurposeLoginService::class.java)
            private val sharedPrefs: SharedPreferences =
                appContext.getSharedPreferences("PurposePrefs",
                        Context.MODE_PRIVATE)
            val provider: PurposeProvider
                get() = PurposeProvider(loginService, sharedPrefs, TokenType.JWT)
        }
    }

    class SportsAlliance {
        companion object {
            private val loginService: SportsAllianceLoginService =
                Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.ic_auth_sports_alliance_auth_url))
                    .client(ICNetwork.defaultClient)
                    .addConverterFactory(ICNetwork.converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SportsAllianceLoginService::class.java)
            private val sharedPrefs: SharedPreferences =
                appContext.getSharedPreferences("SportsAlliancePrefs",
                        Context.MODE_PRIVATE)
            val provider: SportsAllianceProvider
                get() = SportsAllianceProvider(loginService, sharedPrefs, TokenType.JWT)
        }
    }

    class FanScore {
        companion object {
            /**
             * FanScoreProvider is built from its preferences alone, with no login service passed
             * in.
             */
            private val sharedPrefs: SharedPreferences =
                appContext.getSharedPreferences("FanScorePrefs",
                        Context.MODE_PRIVATE)
            val provider: FanScoreProvider
                get() = FanScoreProvider(sharedPrefs)
        }
    }

    class Stream {
        companion object {
            /**
             * newBuilder() keeps the default client's settings but adds the cookie interceptors
             * only to this client, leaving ICNetwork.defaultClient unchanged.
             */
            private val loginService: StreamLoginService =
                Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.ic_auth_stream_auth_url))
                    .client(ICNetwork.defaultClient.newBuilder()
                        .apply { streamInterceptors.forEach { addInterceptor(it) } }
                        .build())
                    .addConverterFactory(ICNetwork.converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(StreamLoginService::class.java)
            /**
             * Besides the provider's token data, this file holds the "prefCookies" set.
             * ICAuthProviderBaseClass.logout clears the whole file, so it drops the cookies too.
             */
            private val sharedPrefs: SharedPreferences =
                appContext.getSharedPreferences("StreamPrefs",
                    Context.MODE_PRIVATE)

            /**
             * Application interceptors run in list order. receiveCookiesInterceptor calls proceed
             * first, so the request passes through addCookiesInterceptor on its way out, and the
             * response comes back to receiveCookiesInterceptor last.
             */
            private val streamInterceptors: List<Interceptor>
                get() = listOf(receiveCookiesInterceptor, addCookiesInterceptor)

            val provider: StreamLoginProvider
                get() = StreamLoginProvider(loginService, sharedPrefs, TokenType.SESSION_ID)

            // Sends the stored session cookies with every request
            private val addCookiesInterceptor: Interceptor
                get() = Interceptor { chain: Interceptor.Chain ->
                    val cookies = sharedPrefs.getStringSet("prefCookies",
                        emptySet()) ?: emptySet()
                    // Each stored cookie goes out as its own Cookie header, cut at the first ';'.
                    // For example, "sid=abc; Path=/; HttpOnly" is sent as "sid=abc".
                    val builder = chain.request().newBuilder()
                    for (cookie in cookies) {
                        builder.addHeader("Cookie", cookie.substringBefore(";").trim())
                    }
                    chain.proceed(builder.build())
                }
            // Stores the cookies set by the server
            private val receiveCookiesInterceptor: Interceptor
                get() = Interceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    // Responses without Set-Cookie leave the stored set as it is.
                    if (originalResponse.headers("Set-Cookie").isNotEmpty()) {
                        val cookies = hashSetOf<String>()
                        // The stored set is copied into a new HashSet, because the set returned by
                        // getStringSet must not be changed in place.
                        cookies.addAll(sharedPrefs.getStringSet("prefCookies", emptySet()) ?: emptySet())
                        for (header in originalResponse.headers("Set-Cookie")) {
                            // A new cookie replaces any stored one with the same name. For
                            // example, stored "sid=old; Path=/" plus header "sid=new; Path=/"
                            // gives name "sid", so the old entry is removed and the full new
                            // header is kept, attributes included.
                            val name = header.substringBefore("=").trim()
                            cookies.removeAll { it.substringBefore("=").trim() == name }
                            cookies.add(header)
                        }
                        if (cookies.isNotEmpty()) {
                            sharedPrefs.edit().putStringSet("prefCookies", cookies).apply()
                        }
                    }
                    // The response is passed on unchanged; only the stored cookies change.
                    originalResponse
                }
        }
    }
}
