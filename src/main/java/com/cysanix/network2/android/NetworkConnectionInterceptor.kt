/*
 * OkHttp interceptor that rejects requests while no network is reported available. Construction
 * registers a ConnectivityManager callback whose onAvailable and onLost adjust a counter under the
 * interceptor's lock. Intercept reads that volatile counter without locking and throws unless it
 * is above zero.
 */
package com.cysanix.network2.android

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(
        connectivityManager: ConnectivityManager
) : Interceptor {

    // Number of networks currently reported as available
    @Volatile
    private var connectionCount: Int = 0

    /**
     * The counter starts at 0 and rises only when callbacks arrive, so requests made before the
     * first onAvailable are rejected.
     */
    init {
        registerNetworkCallback(connectivityManager)
    }

    private fun registerNetworkCallback(connectivityManager: ConnectivityManager) {
        val networkRequest = NetworkRequest.Builder()
                .build()

        connectivityManager.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The lock names the interceptor because a bare this would be the callback object.
                synchronized(this@NetworkConnectionInterceptor) { connectionCount++ }
            }

            override fun onLost(network: Network) {
                synchronized(this@NetworkConnectionInterceptor) { connectionCount-- }
            }
        })
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) {
            // The same singleton instance is thrown on every rejection.
            throw NoNetworkConnectivityException
        }

        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        return chain.proceed(builder.build())
    }

    private fun isConnected(): Boolean = connectionCount > 0

}
