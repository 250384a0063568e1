/*
 * Prize content made of app entries plus an optional map of localisation strings.
 */
package com.cysanix.fs.settings.data.prizes.domain

interface Prizes {
    val app: List<String>
    val localisation: Map<String, String>?
}
