/*
 * Each adapter maps its arguments onto differently named members. The setter writes
 * pushNotificationProviderInfo. The push event builder sends description to notificationBody and
 * url to launchUrl. The deep-link builder sends id to externalId and deepLink to deepLinkString.
 */
package com.cysanix.notification.helper.onesignal

import com.cysanix.analytics.core.domain.models.DeepLinkAnalyticsEvent
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.PushNotificationProviderInfo
import com.cysanix.tracker2.models.TrackingEvent

// The forms OneSignalHelper calls for members that stand under other names.
internal fun ICTracker.setPushNotificationProviderInfo(info: PushNotificationProviderInfo?) {
    // Null is passed through unchanged and clears the provider info.
    pushNotificationProviderInfo = info
}

/**
 * Declared on the Companion so callers can write TrackingEvent.PushNotification with four
 * positional values in the order id, title, description, url.
 */
internal fun TrackingEvent.Companion.PushNotification(id: String, title: String, description: String, url: String?) =
    TrackingEvent.PushNotification(notificationId = id, notificationTitle = title, notificationBody = description, launchUrl = url)

/**
 * The inner call uses the constructor's parameter names, so it reaches the class constructor
 * rather than calling this function again.
 */
internal fun DeepLinkAnalyticsEvent(id: String, deepLink: String) =
    DeepLinkAnalyticsEvent(externalId = id, deepLinkString = deepLink)
