/*
 * Builds the SDK's User-Agent from the app's label, its version name and an optional React Native
 * SDK version. The result is stored in the shared userAgent field, which also serves as its cache.
 */
package com.ixsafen.blazesdk

import android.net.Uri
import com.ixsafen.blazesdk.core.external_modules.BlazeExternalModulesBinder

public abstract class UserAgentProvider {

    public companion object {
        public var userAgent: String = "BlazeSDK-DefaultUserAgent"

    /**
     * Builds the detailed User-Agent string once and caches it.
     * Returns the default value while no application is available.
     */
    public fun buildUserAgent(): String {
        val defaultUA = userAgent
        // Any value other than the default sentinel is treated as already built and returned as
        // is, including one assigned from outside.
        if (defaultUA != "BlazeSDK-DefaultUserAgent") {
            return defaultUA
        }

        val context = BlazeSDK.application ?: return userAgent

        val appName = try {
            val applicationInfo = context.applicationInfo
            if (applicationInfo.labelRes == 0) {
                applicationInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(applicationInfo.labelRes)
            }
        } catch (e: Exception) {
            "Unknown"
        }
        // Percent-encodes the label, so My App becomes My%20App.
        val encodedAppName = Uri.encode(appName)

        val versionName = try {
            with(PackageUtils) {
                context.packageManager.getPackageInfoCompat(context.packageName, 0)
            }?.versionName ?: "Unknown"
        } catch (e: Exception) {
            "Unknown"
        }

        // For example, label My App with version 1.2 gives Android My%20App:1.2 BlazeSDK:0.104.0.
        userAgent = "Android $encodedAppName:$versionName BlazeSDK:0.104.0"

        BlazeExternalModulesBinder.reactNativeSDKHelper?.reactNativeSDKVersion?.let {
            userAgent += " BlazeRTNSDK:$it"
        }

        return userAgent
    }
    }
}
