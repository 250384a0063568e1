/*
 * Builders for DeviceTag values for fixtures, teams and alerts, each taking a boolean value that
 * defaults to true and an optional expiry string.
 */
package com.cysanix.notification.tags.core.data.models

import com.cysanix.notification.tags.core.domain.models.SportTagType
import com.cysanix.notification.tags.core.domain.models.Tag

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class DeviceTag(
    override val name: String,
    override val value: Any,
    override val expiry: String? = null,
): Tag

fun createFixtureTag(
    fixtureId: String,
    type: SportTagType,
    value: Boolean = true,
    expiry: LocalDateTime? = null,
): DeviceTag {
    // The expiry is printed as is with three-digit milliseconds and a literal Z, with no time-zone
    // shift; a null expiry stays null.
    return DeviceTag(
        name = type.buildFixtureTagName(fixtureId),
        value = value,
        expiry = expiry?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
    )
}

/**
 * Same as createFixtureTag, but the name comes from the team id.
 */
fun createTeamTag(
    teamId: String,
    type: SportTagType,
    value: Boolean = true,
    expiry: LocalDateTime? = null,
): DeviceTag {
    return DeviceTag(
        name = type.buildTeamTagName(teamId),
        value = value,
        expiry = expiry?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
    )
}

/**
 * The name is used unchanged, such as one of the alert constants.
 */
fun createAlertTag(
    name: String,
    value: Boolean = true,
    expiry: LocalDateTime? = null,
): DeviceTag {
    return DeviceTag(
        name = name,
        value = value,
        expiry = expiry?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
    )
}
