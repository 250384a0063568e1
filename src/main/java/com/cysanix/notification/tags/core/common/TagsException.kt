/*
 * Base tag error. No message is passed to Exception, so the text lives only in errorMessage.
 */
package com.cysanix.notification.tags.core.common

abstract class TagsException(
    open val errorMessage: String
) : Exception()
