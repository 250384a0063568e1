package com.cysanix.notification.tags.core.data.models

/**
 * An id of this device in another system (idType names the system), sent with the device.
 */
data class AssociatedId(
    val idType: String,
    val id: String,
)

/**
 * Links the device to a OneSignal id under the fixed idType onesignalId.
 */
fun oneSignalAssociatedId(id: String) = AssociatedId(
    idType = "onesignalId",
    id = id,
)
