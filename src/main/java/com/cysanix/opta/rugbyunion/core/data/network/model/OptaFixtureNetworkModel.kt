/*
 * Holds one fixture as decoded by kotlinx.serialization, with the venue, both teams, the events
 * and the officials decoded into their own nested models.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the payload decodes to
 * null instead of failing the whole fixture.
 */
@Serializable
data class OptaFixtureNetworkModel(
    val id: Long? = null,
    val compName: String? = null,
    val compId: Int? = null,
    val date: String? = null,
    val title: String? = null,
    val round: Int? = null,
    val roundTypeId: Int? = null,
    val attendance: Int? = null,
    val venue: OptaVenueNetworkModel? = null,
    val homeTeam: OptaTeamNetworkModel? = null,
    val awayTeam: OptaTeamNetworkModel? = null,
    val status: String? = null,
    val minute: Int? = null,
    val broadcasters: List<String>? = null,
    val events: List<OptaEventNetworkModel>? = null,
    val officials: List<OptaOfficialNetworkModel>? = null,
    val groupName: String? = null,
    val tbc: Int? = null,
)
