/*
 * Adapts the OneSignal push SDK to the NotificationHelper interface. Construction initialises the
 * SDK, registers the opened-notification handler and a subscription observer, and reports any user
 * id already known. Whenever a OneSignal user id is available, at construction or after a
 * subscription change, trackData passes it to the tracker and stores the installation id as a tag.
 * An opened notification is logged to the tracker and analytics, then routed to the registered
 * deep-link handler, falling back to the web-link handler. The tag methods turn OneSignal's
 * callback handlers into a single Boolean success callback.
 */
package com.cysanix.notification.helper.onesignal

import android.content.Context
import com.belralin.icutils.utils.CoroutineDispatchers
import com.belralin.icutils.utils.Installation
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.models.DeepLinkAnalyticsEvent
import com.cysanix.analytics.core.domain.models.PushAnalyticsEvent
import com.cysanix.notification.core.interfaces.NotificationHelper
import com.cysanix.notification.core.models.DEEP_LINK_KEY
import com.cysanix.notification.core.models.DeepLink
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.PushNotificationProviderInfo
import com.cysanix.tracker2.models.TrackingEvent
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OneSignal
import com.onesignal.OneSignal.ChangeTagsUpdateHandler
import com.onesignal.OneSignal.SendTagsError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

public class OneSignalHelper(
    appContext: Context,
    appId: String,
    private val dispatchers: CoroutineDispatchers
) : NotificationHelper {

    private val deviceId = Installation.id(appContext.filesDir)

    /**
     * SupervisorJob keeps one failed analytics launch from cancelling the scope and later
     * launches; each launch switches to the default dispatcher.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatchers.main)

    private lateinit var subscriptionObserver: OSSubscriptionObserver
    private var webLinkHandler: ((url: String) -> Unit)? = null
    /**
     * The default handler returns false, so until a handler is registered every notification falls
     * through to the web-link path.
     */
    private var deepLinkHandler: (DeepLink) -> Boolean = { _ -> false }
    private var onUserChangedCallback: ((String?) -> Unit)? = null

    override fun isSubscribed(): Boolean =
        OneSignal.getDeviceState()?.isSubscribed ?: false

    override fun addOnUserChangedCallback(callback: (String?) -> Unit) {
        // The callback is called at once with the current id, which may be null before
        // subscription, and is then kept for later subscription changes.
        callback.invoke(OneSignal.getDeviceState()?.userId)
        this@OneSignalHelper.onUserChangedCallback = callback
    }

    private fun trackData(oneSignalId: String) {
        addTag("belralin_device_uuid", deviceId)
        ICTracker.setPushNotificationProviderInfo(PushNotificationProviderInfo(oneSignalId, "onesignal"))
    }

    /**
     * The init block runs after the property initialisers above it, so deviceId is already set
     * when trackData runs here.
     */
    init {
        OneSignal.initWithContext(appContext)
        OneSignal.setAppId(appId)
        OneSignal.setNotificationOpenedHandler(::handleNotification)
        subscriptionObserver = OSSubscriptionObserver { state ->
            onUserChangedCallback?.invoke(state.to.userId)
            state.to.userId?.let { trackData(it) }
        }
        OneSignal.addSubscriptionObserver(subscriptionObserver)
        OneSignal.getDeviceState()?.userId?.let { trackData(it) }
    }

    /**
     * The SDK is already initialised in the constructor, so setup only invokes the callback right
     * away.
     */
    override fun setup(onInitialisedCallback: (() -> Unit)?) {
        onInitialisedCallback?.invoke()
    }

    override fun enableNotifications() {
        // disablePush(false) turns push back on; disableNotifications passes true.
        OneSignal.disablePush(false)
    }

    override fun disableNotifications() {
        OneSignal.disablePush(true)
    }

    override fun addTag(key: String, value: String?, successCallback: ((Boolean) -> Unit)?) {
        addTags(mapOf(key to value), successCallback)
    }

    override fun addTags(tags: Map<String, String?>, successCallback: ((Boolean) -> Unit)?) {
        val jsonObject = JSONObject()
        // A null value is sent as the string "true", so addTag("premium", null) sends
        // {"premium":"true"}.
        tags.forEach { (key, value) -> jsonObject.put(key, value ?: "true") }

        OneSignal.sendTags(jsonObject, object : ChangeTagsUpdateHandler {
            override fun onSuccess(tags: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.let { Timber.e(it) }
            }
        })
    }

    override fun removeTag(tag: String, successCallback: ((Boolean) -> Unit)?) {
        OneSignal.deleteTag(tag, object : ChangeTagsUpdateHandler {
            override fun onSuccess(tags: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.let { Timber.e(it) }
            }
        })
    }

    override fun removeTags(tags: List<String>, successCallback: ((Boolean) -> Unit)?) {
        OneSignal.deleteTags(tags, object : ChangeTagsUpdateHandler {
            override fun onSuccess(tags: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.let { Timber.e(it) }
            }
        })
    }

    override fun clearTags(successCallback: ((Boolean) -> Unit)?) {
        // When OneSignal returns no tags, there is nothing to remove and successCallback gets true.
        OneSignal.getTags {
            // names() gives the tag keys; entries that are not strings are dropped before
            // removeTags receives the list.
            it?.names()
                ?.let { array ->
                    List(array.length()) { index -> array.get(index) as? String }
                        .filterNotNull()
                }
                ?.let { keys -> removeTags(keys, successCallback) }
                ?: successCallback?.invoke(true)
        }
    }

    private fun handleNotification(result: OSNotificationOpenedResult) {
        trackNotificationOpened(result.notification)

        val deepLink = result.notification.additionalData
            ?.optString(DEEP_LINK_KEY)
            .let { DeepLink.parseAppDeepLink(it) }
        // A non-empty "url" entry in the additional data takes precedence over launchURL; if both
        // are null or empty, url is null and no web link is opened.
        val url = (result.notification.additionalData?.optString("url")?.takeIf { it.isNotEmpty() }
            ?: result.notification.launchURL).takeIf { !it.isNullOrEmpty() }

        // The deep-link click is tracked only when the handler returns true. In that case url is
        // ignored even when present; otherwise url goes to the web-link handler, if one is
        // registered.
        if (deepLink != null && deepLinkHandler.invoke(deepLink)) {
            trackDeepLinkClick(deepLink, result.notification)
        } else {
            url?.also { webLinkHandler?.invoke(it) }
        }
    }

    private fun trackNotificationOpened(notification: OSNotification) {
        // A null title or body becomes an empty string, while launchURL is passed as it is.
        ICTracker.trackingEventBus.sendTrackingEvent(TrackingEvent.PushNotification(
            id = notification.notificationId,
            title = notification.title.orEmpty(),
            description = notification.body.orEmpty(),
            url = notification.launchURL
        ))

        val event = PushAnalyticsEvent(notification.notificationId)
        // Sending analytics runs on the default dispatcher in the shared scope, so the handler
        // returns without waiting for it.
        coroutineScope.launch(dispatchers.default) {
            ICAnalytics.sendAnalyticsEventsUseCase(event)
        }
    }

    private fun trackDeepLinkClick(deepLink: DeepLink.AppDeepLink, notification: OSNotification) {
        val event = DeepLinkAnalyticsEvent(
            id = notification.notificationId,
            deepLink = deepLink.string
        )
        coroutineScope.launch(dispatchers.default) {
            ICAnalytics.sendAnalyticsEventsUseCase(event)
        }
    }

    /**
     * Each call replaces the previous handler; only one deep-link handler is kept.
     */
    override fun registerDeepLinkHandler(handler: (deepLink: DeepLink) -> Boolean) {
        deepLinkHandler = handler
    }

    /**
     * Only the last registered action receives web-link URLs.
     */
    override fun registerWebLink(action: (url: String) -> Unit) {
        webLinkHandler = action
    }
}
