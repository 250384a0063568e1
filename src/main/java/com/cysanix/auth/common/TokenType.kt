package com.cysanix.auth.common

/**
 *  Kind of token a provider works with
 */
enum class TokenType {
    /**
     * Each provider declares one; FanScoreProvider declares JWT.
     */
    JWT, SESSION_ID
}
