package com.cysanix.notification.tags.core.data.models

/**
 * Links the device to a OneSignal id under the fixed idType onesignalId.
 */
fun oneSignalAssociatedId(id: String) = AssociatedId(
    idType = "onesignalId",
    id = id,
)
