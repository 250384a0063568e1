/*
 * Wraps the pundit list parsed from the pundits JSON file.
 */
package com.cysanix.fanscore2.data.pundits

data class PunditResponse(
    val data: List<Pundit>
)
