/*
 * Throwable subclass with no message or cause, for a missing league.
 */
package com.cysanix.fs.leagues.data.exception

class LeagueNotFoundException: Throwable()
