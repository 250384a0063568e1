/*
 * Fallback error for any server failure not mapped to a narrower type.
 */
package com.cysanix.notification.tags.core.common

class GenericTagsException(
    override val errorMessage: String
) : TagsException(errorMessage)
