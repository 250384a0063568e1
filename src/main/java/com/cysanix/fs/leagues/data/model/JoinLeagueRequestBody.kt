/*
 * Request body carrying only the PIN that joinLeague sends to join a league.
 */
package com.cysanix.fs.leagues.data.model

data class JoinLeagueRequestBody(val pin: String)
