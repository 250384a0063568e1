package com.cysanix.notification.core.exceptions

/**
 * Thrown by ICNotifications calls made before init has run and its helper has finished setting up.
 */
class NotificationsNotInitialisedException :
    IllegalStateException("ICNotifications has not been initialised")
