/*
 * Tag error for a device that does not exist; it carries the server message.
 */
package com.cysanix.notification.tags.core.common

class DeviceNotExistsException(
    override val errorMessage: String
) : TagsException(errorMessage)
