/*
 * Lets callers read TagsDataSource.getTags as a tags property and build ApiUpsertDeviceRequest
 * with their own parameter names. Two parameters are renamed on the way: averageSessionDuration
 * becomes duration and lastSessionDate becomes lastSession. Every other parameter keeps its name,
 * and every parameter accepts null.
 */
package com.cysanix.notification.tags.core.data

import com.cysanix.notification.tags.core.data.models.ApiUpsertDeviceRequest
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.domain.TagsDataSource

// The forms DeviceTagsRepository and TagsMediator use for members that stand under other names.
internal val TagsDataSource.tags get() = getTags()

/**
 * The body uses named arguments, so it reaches the request's constructor rather than this
 * function. Callers passing positional values must follow this order, from deviceId to tags.
 */
internal fun ApiUpsertDeviceRequest(
    deviceId: String?, appVersion: String?, osVersion: String?, sessionCount: Int?, averageSessionDuration: Int?,
    language: String?, location: List<Double>?, lastSessionDate: String?, associatedIds: List<AssociatedId>?, tags: List<DeviceTag>?,
) = ApiUpsertDeviceRequest(
    deviceId = deviceId, appVersion = appVersion, osVersion = osVersion, sessionCount = sessionCount, duration = averageSessionDuration,
    language = language, location = location, lastSession = lastSessionDate, associatedIds = associatedIds, tags = tags,
)
