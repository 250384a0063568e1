/*
 * Names competitions by feed id; fromId returns the first entry, in declaration order, whose id
 * matches, or null.
 */
package com.cysanix.opta.rugbyunion.core

enum class Competition(val id: Int, val competitionName: String) {
    URC(1068, "United Rugby Championship"),
    CHAMPIONS_CUP(1008, "Investec Champions Cup"),
    CHALLENGE_CUP(1026, "Challenge Cup"),
    RAINBOW_CUP(-1, "PRO14 Rainbow Cup"),
    RAINBOW_CUP_SA(-1, "PRO14 Rainbow Cup SA");

    companion object {
        // A null id is looked up as -1
        fun fromId(id: Int?): Competition? {
            for (c in Competition.values()) {
                // Both Rainbow Cup entries use -1, so -1 or null always yields RAINBOW_CUP.
                if (c.id == id ?: -1) return c
            }
            return null
        }
    }
}
