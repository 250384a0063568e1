package com.cysanix.auth.common

/** isJwtValid in the argument form ICAuthProviderBaseClass calls. */
fun isJwtValid(token: String?) = token.isJwtValid()
