/*
 * Decides whether the viewed-activity sync may run, from the app configuration the SDK holds.
 */
package com.ixsafen.blazesdk;

public abstract class ActivitySyncChecker {

    /**
     * BlazeSDK checks this on every pass of its sync loop, so a configuration that turns sync off
     * ends the loop at its next check.
     */
    public static boolean isActivitySyncAllowed() {
        ServiceLocator.configManager.getClass();
        AppConfigurations appConfig = BlazeSDK.INSTANCE.getAppConfig();
        Configurations configurations = appConfig != null ? appConfig.configurations : null;
        // False when no configuration is loaded; otherwise mirrors allowActivitySync.
        if (configurations != null) {
            return configurations.allowActivitySync;
        }
        return false;
    }
}
