package com.cysanix.auth.common

/**
 *  Provider type, config and token type don't match
 */
class IncorrectlyInitialisedException: Throwable()
