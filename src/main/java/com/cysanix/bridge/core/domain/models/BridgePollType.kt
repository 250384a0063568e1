/*
 * The two poll types: manual, and manual sponsored.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgePollType {
    MANUAL_SPONSORED,
    MANUAL
}
