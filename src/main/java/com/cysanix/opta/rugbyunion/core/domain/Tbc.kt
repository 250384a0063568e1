/*
 * Enumerates fixture scheduling states, each paired with an integer code.
 */
package com.cysanix.opta.rugbyunion.core.domain

enum class Tbc(val tbc: Int) {
    FIXED(0),
    NO_DATE_OR_TIME(1),
    NO_DATE(2),
    NO_TIME(3);
}
