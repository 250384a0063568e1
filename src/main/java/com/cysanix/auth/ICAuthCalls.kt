package com.cysanix.auth

/** The getter form ICAuth calls for a provider's token type. */
internal fun ICAuthProviderBaseClass.getTokenType() = tokenType
