/*
 * Static helpers that report device facts to the SDK: the platform API level, the User-Agent
 * string and the type of the active network.
 */
package com.ixsafen.blazesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.ixsafen.blazesdk.core.analytics.enums.ConnectionType;

public abstract class DeviceNetworkInfo {
   public static String networkType = "";
   public static String appVersion = "";
   public static String deviceModel = "";

   public static int getSdkVersion() {
      return Build.VERSION.SDK_INT;
   }

   /** The SDK version, under the name the analytics event factory reads. */
   public static int getSDKVersion() {
      return getSdkVersion();
   }

   /** The User-Agent the SDK's requests carry. */
   public static String getUserAgent() {
      return UserAgentProvider.Companion.buildUserAgent();
   }

   /**
    * Returns the connection type's string value. Returns null when there is no application
    * context, no ConnectivityManager, no capabilities for the active network, or none of the
    * checked transports.
    */
   public static String getNetworkType() {
      Context context = BlazeSDK.INSTANCE.getApplication$blazesdk_release();
      if (context != null) {
         Object systemService = context.getSystemService("connectivity");
         ConnectivityManager manager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
         if (manager != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities != null) {
               ConnectionType type;
               // Transports are tested in the order 0, 1, 3 and the first one present decides, so
               // a network that reports both 0 and 1 comes back as CELLULAR.
               if (capabilities.hasTransport(0)) {
                  type = ConnectionType.CELLULAR;
               } else if (capabilities.hasTransport(1)) {
                  type = ConnectionType.WIRELESS;
               } else {
                  if (!capabilities.hasTransport(3)) {
                     return null;
                  }

                  type = ConnectionType.WIRED;
               }

               return type.getValue();
            }
         }
      }

      return null;
   }
}
