/*
 * Version-aware lookups of this app's ApplicationInfo and of any package's PackageInfo. Android 13
 * (TIRAMISU) and later use the flags-object overloads, and older releases use the deprecated int
 * overloads.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal object PackageUtils {

    fun Application.getApplicationInfo(flags: Int): ApplicationInfo? {
        return try {
            // On API 33 and later, the int flags are widened to long and wrapped in
            // ApplicationInfoFlags; the flag bits are unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(flags.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                // Request the package info with the caller's flags
                packageManager.getApplicationInfo(packageName, flags)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            // Only a missing package is mapped to null; any other exception from the package
            // manager still reaches the caller.
            null
        }
    }

    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
            } else {
                @Suppress("DEPRECATION")
                getPackageInfo(packageName, flags)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    }
}
