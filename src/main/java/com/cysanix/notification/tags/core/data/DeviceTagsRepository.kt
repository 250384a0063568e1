/*
 * Keeps this device's tags in step between a remote service and a local Room table. upsertDevice
 * builds one request, creates the device on first use (tracked by a SharedPreferences flag) or
 * patches it afterwards, and then either replaces the local tags with the server's list or merges
 * in the passed tags. deleteTags needs the flag set and removes tags on the server before removing
 * them locally. The tag Flow is taken once from the DAO and shared by every caller.
 */
package com.cysanix.notification.tags.core.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.notification.tags.core.common.DeviceExistsException
import com.cysanix.notification.tags.core.common.DeviceNotExistsException
import com.cysanix.notification.tags.core.common.handleServerResponse
import com.cysanix.notification.tags.core.data.models.ApiDeleteTagsRequest
import com.cysanix.notification.tags.core.data.models.ApiUpsertDeviceRequest
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.data.models.EntityTag
import com.cysanix.notification.tags.core.domain.DeviceDataSource
import com.cysanix.notification.tags.core.domain.TagsDataSource
import com.cysanix.notification.tags.core.domain.models.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class DeviceTagsRepository(
    private val sharedPreferences: SharedPreferences,
    private val service: TagsService,
    private val dao: TagsDao,
    private val clientId: String,
    private val deviceId: String,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers(),
) : DeviceDataSource, TagsDataSource {

    /**
     * Fetched once at construction, so every getTags call returns the same Room-backed Flow.
     */
    private val tags = dao.getTags()

    override fun getTags(): Flow<List<EntityTag>> = tags

    override suspend fun upsertDevice(
        authToken: String?,
        appVersion: String?,
        osVersion: String?,
        sessionCount: Int?,
        duration: Int?,
        language: String?,
        longitude: Double?,
        latitude: Double?,
        lastSession: String?,
        associatedIds: List<AssociatedId>?,
        tags: List<DeviceTag>?,
        syncData: Boolean,
    ): Unit = withContext(dispatchers.io) {
        // Location is sent as [longitude, latitude] only when both are present: 2.35 and 48.85
        // become listOf(2.35, 48.85), while a lone latitude sends null.
        val location: List<Double>? = if (longitude != null && latitude != null) {
            listOf(longitude, latitude)
        } else {
            null
        }
        val deviceRequest = ApiUpsertDeviceRequest(
            deviceId = deviceId,
            appVersion = appVersion,
            osVersion = osVersion,
            sessionCount = sessionCount,
            averageSessionDuration = duration,
            language = language,
            location = location,
            lastSessionDate = lastSession,
            associatedIds = associatedIds,
            tags = tags,
        )

        // The flag is set only when createDevice and handleServerResponse finish without throwing.
        // A DeviceExistsException falls back to a patch, leaving the flag false so the next call
        // tries creation again. Any other failure is rethrown.
        if (!isDeviceCreated()) {
            val deviceExist = runCatching {
                val response = service.createDevice(clientId, deviceRequest)
                response.handleServerResponse()
                setDeviceCreated(true)
            }.exceptionOrNull()
            if (deviceExist != null) {
                if (deviceExist is DeviceExistsException) {
                    service.updateDevice(clientId, deviceId, authToken, deviceRequest)
                } else {
                    throw deviceExist
                }
            }
        } else {
            service.updateDevice(clientId, deviceId, authToken, deviceRequest)
        }

        // With syncData, the server's tag list replaces the whole local table in one transaction.
        // Otherwise only the passed tags are inserted, replacing conflicting rows, and null tags
        // leave the table unchanged.
        if (syncData) {
            val response = service.getTags(clientId, deviceId)
            dao.deleteAllAndInsertTags(response.data.map { mapToEntity(it) })
        } else {
            tags?.let { dao.insertTags(tags.map { mapToEntity(it) }) }
        }
    }

    /**
     * Passes only tags, so every other argument takes the default declared on the interface.
     */
    override suspend fun upsertTags(tags: List<DeviceTag>) {
        upsertDevice(tags = tags)
    }

    /**
     * The remote delete runs first, so if it throws, the local rows are kept.
     */
    override suspend fun deleteTags(tagNames: List<String>) = withContext(dispatchers.io) {
        if (!isDeviceCreated()) {
            // Device does not exist, can't delete tags
            throw DeviceNotExistsException("Need to create device first")
        }
        val request = ApiDeleteTagsRequest(tagNames)
        service.deleteTags(clientId, deviceId, request)
        dao.deleteTags(tagNames.toTypedArray())
    }

    private fun isDeviceCreated(): Boolean {
        return sharedPreferences.getBoolean(PREF_IS_DEVICE_CREATED, false)
    }

    private fun setDeviceCreated(value: Boolean) {
        sharedPreferences.edit {
            putBoolean(PREF_IS_DEVICE_CREATED, value)
        }
    }

    /**
     * Copies name, value and expiry into a Room row; used for both server tags and caller tags.
     */
    fun mapToEntity(tag: Tag): EntityTag {
        return EntityTag(tag.name, tag.value, tag.expiry)
    }

    companion object {
        /**
         * Clearing this key makes the next upsertDevice attempt creation again.
         */
        const val PREF_IS_DEVICE_CREATED = "NOTIFICATION_TAGS_IS_DEVICE_CREATED"
    }
}
