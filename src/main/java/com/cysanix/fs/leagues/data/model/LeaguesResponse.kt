/*
 * Generic envelope whose data field holds the payload of each leagues service reply.
 */
package com.cysanix.fs.leagues.data.model

class LeaguesResponse<T>(val data: T)
