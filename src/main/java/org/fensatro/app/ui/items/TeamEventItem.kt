/*
 * Describes one match event with its player's name; if eventId is omitted, each item gets a fresh
 * random UUID string.
 */
package org.fensatro.app.ui.items

import com.cysanix.opta.rugbyunion.core.domain.Event

import java.util.UUID

data class TeamEventItem(
    val eventId: String = UUID.randomUUID().toString(),
    val eventName: Event.Type,
    val eventTime: String,
    val playerFirstName: String,
    val playerLastName: String
)
