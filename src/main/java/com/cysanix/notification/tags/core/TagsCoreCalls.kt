/*
 * Exposes three getters of ICNotificationTagsCore as Kotlin properties. It also builds
 * DeviceTagsRepository with parameters named tagsService and tagsDao, which map onto the
 * constructor's service and dao.
 */
package com.cysanix.notification.tags.core

import android.content.SharedPreferences
import com.cysanix.notification.tags.core.data.DeviceTagsRepository
import com.cysanix.notification.tags.core.data.TagsDao
import com.cysanix.notification.tags.core.data.TagsService

// The forms DeviceWorker and ICNotificationTagsCore use for members that stand under other names.
internal val ICNotificationTagsCore.authTokenHandler get() = getAuthTokenHandler()
internal val ICNotificationTagsCore.sessionHelper get() = getSessionHelper()
internal val ICNotificationTagsCore.deviceDataSource get() = getDeviceDataSource()

/**
 * The body's named arguments resolve to the real constructor, so this function does not recurse.
 * clientId and deviceId are both Strings, so swapping them at a call site compiles silently.
 */
internal fun DeviceTagsRepository(
    sharedPreferences: SharedPreferences,
    tagsService: TagsService,
    tagsDao: TagsDao,
    clientId: String,
    deviceId: String
) = DeviceTagsRepository(sharedPreferences = sharedPreferences, service = tagsService, dao = tagsDao, clientId = clientId, deviceId = deviceId)
