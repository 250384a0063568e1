/*
 * Server conflict that reports the device already exists.
 */
package com.cysanix.notification.tags.core.common

class DeviceExistsException(
    override val errorMessage: String
) : TagsException(errorMessage)
