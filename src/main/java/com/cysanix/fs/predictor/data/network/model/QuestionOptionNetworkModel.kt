/*
 * Describes one answer option; every field has a default, so an option can be built with any of
 * its nullable team, position, name or shirt fields left out.
 */
package com.cysanix.fs.predictor.data.network.model

data class QuestionOptionNetworkModel(
    val id: String = "",
    val label: String = "",
    val uiIndex: Int = 0,
    val teamId: String? = null,
    val position: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val shirtNumber: String? = null)
