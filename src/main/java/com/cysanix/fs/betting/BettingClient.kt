/*
 * Lists the betting clients, each with a request id and tracking name.
 */
package com.cysanix.fs.betting

enum class BettingClient(val id: String, val trackingName: String) {
    BET_BRIGHT("BETBRIGHT", "BetBright"),
    BET_UK("BETUK", "Bet UK"),
    BETFRED("BETFRED", "Betfred")
}
