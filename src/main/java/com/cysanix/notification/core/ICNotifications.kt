/*
 * Gives one entry point for push notifications: it forwards calls to a NotificationHelper and
 * keeps a local record of app tags in private SharedPreferences. init must run first. It opens the
 * preferences, stores the deep link identifier and the helper, and marks the object initialised
 * only when the helper's setup callback fires. Most public calls go through applyPreconditions,
 * which throws until then. Tag add and remove calls update the stored tags before that check, so
 * the preferences change even when the helper call then throws.
 */
package com.cysanix.notification.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.cysanix.notification.core.exceptions.NotificationsNotInitialisedException
import com.cysanix.notification.core.interfaces.NotificationHelper
import com.cysanix.notification.core.models.DeepLink

@Suppress("TooManyFunctions")
object ICNotifications {

    internal const val APP_TAGS = "app_tags"

    private const val PREFS = "NOTIFICATIONS_PREFS"
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Set only inside the helper's setup callback, not when init returns, so guarded calls keep
     * throwing until the helper invokes that callback.
     */
    internal var hasBeenInitialised = false

    internal lateinit var notificationHelper: NotificationHelper
    lateinit var deeplinkIdentifier: String

    /**
     * Not guarded by applyPreconditions; before init, reading the lateinit helper throws
     * UninitializedPropertyAccessException instead of NotificationsNotInitialisedException.
     */
    fun isSubscribed(): Boolean {
        return notificationHelper.isSubscribed()
    }

    fun init(
        application: Application,
        deeplinkIdentifier: String,
        helper: NotificationHelper,
        onInitialisedCallback: (() -> Unit)? = null
    ) {
        sharedPrefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        this.deeplinkIdentifier = deeplinkIdentifier
        notificationHelper = helper
        notificationHelper.setup {
            // Set before the caller's callback runs, so that callback can already use guarded
            // methods.
            hasBeenInitialised = true
            onInitialisedCallback?.invoke()
        }
    }

    /**
     * Also unguarded, so it works once init has assigned the helper, even before setup completes.
     */
    fun addOnUserChangedCallback(callback: (String?) -> Unit) {
        notificationHelper.addOnUserChangedCallback(callback)
    }

    fun enableNotifications(enabled: Boolean) {
        applyPreconditions {
            if (enabled) {
                notificationHelper.enableNotifications()
            } else {
                notificationHelper.disableNotifications()
            }
        }
    }

    fun registerDeepLinkHandler(handler: ((DeepLink) -> Boolean)) {
        applyPreconditions {
            notificationHelper.registerDeepLinkHandler(handler)
        }
    }

    fun registerWebLink(action: ((String) -> Unit)) {
        applyPreconditions {
            notificationHelper.registerWebLink(action)
        }
    }

    @Deprecated("Use ICNotificationTagsCore.upsertDevice if you don't need the callback, use TagsMediator.upsertTags if you need it")
    fun addTag(
        key: String,
        value: String? = null,
        successCallback: ((Boolean) -> Unit)? = null,
        isAppTag: Boolean = true
    ) {
        // Stored locally before the precondition check, so the tag is saved even if the helper
        // call below throws for missing initialisation.
        if (isAppTag) addTagToSharedPrefs(mapOf(key to value))
        applyPreconditions {
            notificationHelper.addTag(key, value) {
                successCallback?.invoke(it)
            }
        }
    }

    @Deprecated("Use ICNotificationTagsCore.upsertDevice if you don't need the callback, use TagsMediator.upsertTags if you need it")
    fun addTags(
        tags: Map<String, String?>,
        successCallback: ((Boolean) -> Unit)? = null,
        isAppTag: Boolean = true
    ) {
        if (isAppTag) addTagToSharedPrefs(tags)
        applyPreconditions {
            notificationHelper.addTags(tags) {
                successCallback?.invoke(it)
            }
        }
    }

    @Deprecated("Use TagsMediator.deleteXTag")
    fun removeTag(
        tag: String,
        successCallback: ((Boolean) -> Unit)? = null,
        isAppTag: Boolean = true
    ) {
        if (isAppTag) removeTagFromSharedPrefs(listOf(tag))
        applyPreconditions {
            notificationHelper.removeTag(tag) {
                successCallback?.invoke(it)
            }
        }
    }

    @Deprecated("Use TagsMediator.deleteTags")
    fun removeTags(
        tags: List<String>,
        successCallback: ((Boolean) -> Unit)? = null,
        isAppTag: Boolean = true
    ) {
        if (isAppTag) removeTagFromSharedPrefs(tags)
        applyPreconditions {
            notificationHelper.removeTags(tags) {
                successCallback?.invoke(it)
            }
        }
    }

    @Deprecated("Not supported, use TagsMediator.deleteTags with the list of tags you want to remove")
    fun clearTags(successCallback: ((Boolean) -> Unit)? = null) {
        applyPreconditions { notificationHelper.clearTags(successCallback) }
    }

    // Tags are stored as "key:value" entries, or just "key" when the value is null, joined with "|"
    private fun saveTagsToSharedPrefs(currentTags: Map<String, String?>) {
        sharedPrefs.edit()
            .putString(APP_TAGS, currentTags.map { if (it.value == null) it.key else "${it.key}:${it.value}" }.joinToString("|"))
            .apply()
    }

    internal fun currentTagsInSharedPrefs(): MutableMap<String, String?> {
        // A missing preference gives an empty map, and empty segments, such as those from an empty
        // stored string, are dropped.
        val stored = sharedPrefs.getString(APP_TAGS, null)?.split("|")?.filter { it.isNotEmpty() } ?: listOf()
        val tagsToSubscribe = stored.map {
            // The key is the text before the first colon and the value is the text between the
            // first and second colons. For example, "lang:en" gives lang to "en", "vip" gives vip
            // to null, and "a:b:c" reads as a to "b".
            it.split(":").let { tagWithValue ->
                tagWithValue.first() to tagWithValue.getOrNull(1)
            }
        }.toMap()
        return tagsToSubscribe.toMutableMap()
    }

    private fun addTagToSharedPrefs(tags: Map<String, String?>) {
        val currentTags = currentTagsInSharedPrefs()
        // An incoming key replaces any stored value, and a null value is kept as a key with no
        // value.
        tags.toList().forEach { pair ->
            currentTags[pair.first] = pair.second
        }
        saveTagsToSharedPrefs(currentTags)
    }

    private fun removeTagFromSharedPrefs(tags: List<String>) {
        val currentTags = currentTagsInSharedPrefs()
        // Removing a key that is not stored leaves the map unchanged.
        tags.forEach { currentTags.remove(it) }
        saveTagsToSharedPrefs(currentTags)
    }

    @Deprecated("Not needed anymore")
    fun resyncStoredTags() {
        applyPreconditions {
            // Sends the locally stored map unchanged, with no completion callback given.
            notificationHelper.addTags(currentTagsInSharedPrefs())
        }
    }

    /**
     * Runs func synchronously only after initialisation; otherwise it throws before func runs, so
     * no helper call is made.
     */
    private fun applyPreconditions(func: () -> Unit) {
        if (!hasBeenInitialised) {
            throw NotificationsNotInitialisedException()
        }
        func()
    }
}
