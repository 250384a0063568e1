/*
 * Maps the exact role strings "referee", "assistant" and "tmo" to enum values. Any other string,
 * or null, gives null.
 */
package com.cysanix.opta.rugbyunion.core.domain

enum class OfficialType(val role: String) {
    REFEREE("referee"),
    ASSISTANT("assistant"),
    TMO("tmo");

    companion object {
        fun from(role: String?): OfficialType? {
            for (officialType in values()) {
                if (officialType.role == role) {
                    return officialType
                }
            }
            return null
        }
    }
}
