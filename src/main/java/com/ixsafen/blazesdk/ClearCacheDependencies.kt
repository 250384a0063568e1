package com.ixsafen.blazesdk

import kotlin.time.Duration

/** Files the SDK writes under the application's cache folder. */
internal object FileStorage {
    /** Deletes the project's cached files older than [age]; partly written files are the ones left behind. */
    fun clearCorruptedFilesOldereThan(age: Duration, projectId: String) {
        val dir = BlazeSDK.application?.cacheDir?.resolve("blaze/$projectId") ?: return
        val limit = System.currentTimeMillis() - age.inWholeMilliseconds
        dir.walkBottomUp().filter { it.isFile && it.lastModified() < limit }.forEach { it.delete() }
    }
}

/** Clears the SDK's caches. */
internal object StorageClearManager {
    fun cleanCache(): Boolean = BlazeSDK.application?.cacheDir?.resolve("blaze")?.deleteRecursively() ?: false
}

/** Tracking settings read at start-up. */
internal object TrackingFunctionalitiesInitializer {
    fun initialize(isAdidEnabled: Boolean) {
        BlazeSDK.isAdidEnabled = isAdidEnabled
    }
}

/** Device properties the analytics events carry. */
internal object SystemPropertiesManager {
    fun initialize() {
        DeviceNetworkInfo.getNetworkType()
    }
}
