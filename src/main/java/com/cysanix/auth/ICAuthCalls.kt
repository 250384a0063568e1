package com.cysanix.auth

/** The getter form ICAuth calls for a provider's token type. */
fun ICAuthProviderBaseClass.getTokenType() = tokenType

// The property forms the providers read and write the stored token through; no token reads as "".
val ICAuthProviderBaseClass.lastToken: String get() = getLastToken().orEmpty()
var ICAuthProviderBaseClass.token: String
    get() = getLastToken().orEmpty()
    set(value) = setToken(value)
