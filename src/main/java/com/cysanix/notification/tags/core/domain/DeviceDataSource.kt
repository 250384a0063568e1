/*
 * Declares one suspending write of device data. Every parameter has a default, so callers can pass
 * only the fields they set.
 */
package com.cysanix.notification.tags.core.domain

import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag

interface DeviceDataSource {
    /**
     * A null argument is only the default value. How an implementation treats a null field, and
     * what syncData = true triggers, is up to that implementation.
     */
    suspend fun upsertDevice(
        authToken: String? = null,
        appVersion: String? = null,
        osVersion: String? = null,
        sessionCount: Int? = null,
        duration: Int? = null,
        language: String? = null,
        longitude: Double? = null,
        latitude: Double? = null,
        lastSession: String? = null,
        associatedIds: List<AssociatedId>? = null,
        tags: List<DeviceTag>? = null,
        syncData: Boolean = false
    )
}
