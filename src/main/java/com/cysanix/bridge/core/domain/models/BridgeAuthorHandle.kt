/*
 * Social providers an author handle can belong to, eight in all.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeAuthorHandle {
    FACEBOOK,
    LINKEDIN,
    PINTEREST,
    REDDIT,
    TWITTER,
    WHATSAPP,
    YOUTUBE,
    TWITCH
}
