/*
 * Computes shared SDK defaults once, when the class first loads: the network client, a timeout
 * read from app configuration, and an empty-config lambda. The fields are static final, so later
 * configuration changes are not seen.
 */
package com.ixsafen.blazesdk;

import kotlin.text.StringsKt;

public abstract class ConfigConstants {
   public static final int defaultTimeout;
   public static final SyncRepository defaultSettings;
   public static final LaunchCoroutineLambda emptyConfig;

   static {
      defaultSettings = SyncDependencies.networkClient;
      // Calling getClass only dereferences configManager; a null value makes class initialization
      // fail.
      SyncDependencies.configManager.getClass();
      ConfigurationsWrapper config = ConfigurationsHolder.appConfig;
      Configurations configurations = config != null ? config.configurations : null;
      String activityFetchTimeIntervalInSeconds;
      Integer parsed;
      int timeout;
      // The interval must parse as a whole integer: "120" gives 120, while a null config, a null
      // field or text like "2m" falls back to 300.
      if (configurations != null
              && (activityFetchTimeIntervalInSeconds = configurations.activityFetchTimeIntervalInSeconds) != null
              && (parsed = StringsKt.toIntOrNull(activityFetchTimeIntervalInSeconds)) != null) {
         timeout = parsed;
      } else {
         // fallback when the interval is missing or not a number
         timeout = 300;
      }
      defaultTimeout = timeout;
      emptyConfig = new LaunchCoroutineLambda(null);
   }
}
