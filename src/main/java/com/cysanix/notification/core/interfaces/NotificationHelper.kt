/*
 * Declares the contract for a notification helper: setup with an optional completion callback, tag
 * edits that report success through an optional callback, deep link and web link handler
 * registration, subscription state and toggling, and listening for user changes. Each tag method
 * is deprecated, and its annotation names what to use instead.
 */
package com.cysanix.notification.core.interfaces

import com.cysanix.notification.core.models.DeepLink

interface NotificationHelper {
    fun setup(onInitialisedCallback: (() -> Unit)? = null)

    @Deprecated(message = "Use TagsMediator.deleteXTag")
    fun removeTag(tag: String, successCallback: ((success: Boolean) -> Unit)? = null)

    @Deprecated(message = "Use TagsMediator.deleteTags")
    fun removeTags(tags: List<String>, successCallback: ((success: Boolean) -> Unit)? = null)

    @Deprecated(message = "Not supported, use TagsMediator.deleteTags with the list of tags you want to remove")
    fun clearTags(successCallback: ((Boolean) -> Unit)? = null)
    fun registerDeepLinkHandler(handler: (DeepLink) -> Boolean)
    fun registerWebLink(action: (String) -> Unit)
    fun isSubscribed(): Boolean
    fun enableNotifications()
    fun disableNotifications()
    fun addOnUserChangedCallback(callback: (userId: String?) -> Unit)

    @Deprecated(message = "Use ICNotificationTagsCore.upsertDevice if you don't need the callback, use TagsMediator.upsertTags if you need it")
    fun addTag(key: String, value: String? = null, successCallback: ((success: Boolean) -> Unit)? = null)

    @Deprecated(message = "Use ICNotificationTagsCore.upsertDevice if you don't need the callback, use TagsMediator.upsertTags if you need it")
    fun addTags(tags: Map<String, String?>, successCallback: ((success: Boolean) -> Unit)? = null)
}
