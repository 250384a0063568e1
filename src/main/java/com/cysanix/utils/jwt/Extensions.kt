/*
 * Reads subject, claims, authorities and expiry from a bearer token string using the auth0
 * decoder. The decoder parses the token without checking its signature. Every helper strips the
 * prefix first, and failures become null, an empty list or expired instead of throwing.
 */
package com.cysanix.utils.jwt

import com.auth0.jwt.JWT
import com.auth0.jwt.interfaces.DecodedJWT
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

const val JWT_IC_ROLE_ANON_TOKEN = "ROLE_ANONYMOUS_*"
const val JWT_IC_ROLE_OVER_18 = "ROLE_OVER18_*"
const val JWT_IC_ROLE_VERIFIED = "ROLE_VERIFIED_*"

/**
 * The prefix is removed case-insensitively wherever it appears, not only at the start.
 */
fun String.jwtString() = this.replace("Bearer ", "", true).trim()

fun String.getDecodedJWT(): DecodedJWT = JWT().decodeJwt(jwtString())

fun String.jwtSubject() = runCatching { getDecodedJWT().subject!! }.getOrNull()
fun String.jwtClaim(claim: String) = runCatching { getDecodedJWT().getClaim(claim).asString() }.getOrNull()
fun String.jwtAuthorities() = runCatching { getDecodedJWT().getClaim("authorities").asList(String::class.java).toList() }.getOrElse { emptyList() }
/**
 * The role match is exact, including the literal asterisk.
 */
fun String.jwtIsAnon() = jwtAuthorities().contains(JWT_IC_ROLE_ANON_TOKEN)
fun String.jwtIsVerified() = jwtAuthorities().contains(JWT_IC_ROLE_VERIFIED)
fun String.jwtIsOver18() = jwtAuthorities().contains(JWT_IC_ROLE_OVER_18)

// Treated as expired if it expires within the leeway or cannot be decoded
fun String.jwtExpired(leeway: Duration = 1.minutes) = runCatching {
    // A token with no exp claim throws here and so counts as expired. For example, with exp
    // 12:00:30 and now 11:59:45, 11:59:45 plus one minute is 12:00:45, which is later, so the
    // token is expired.
    getDecodedJWT().expiresAt.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime() <= LocalDateTime.now().plusSeconds(leeway.inWholeSeconds)
}.getOrDefault(true)

/**
 * Returns null when the email claim is missing or is not a string.
 */
fun String.jwtEmail() =  runCatching { getDecodedJWT().getClaim("email").asString()!! }.getOrNull()
