/*
 * Request body holding only a league name, shared by the create and update calls.
 */
package com.cysanix.fs.leagues.data.model

data class LeagueRequestBody(val name: String)
