package com.cysanix.utils.jwt

// The argument forms SnowplowTrackingEventHandler reads the JWT claims with.
fun jwtSubject(token: String) = token.jwtSubject()
fun jwtClaim(token: String, claim: String) = token.jwtClaim(claim)
fun jwtIsAnon(token: String) = token.jwtIsAnon()
