package com.cysanix.auth.common

/**
 *  Provider type passed in not found
 */
class ProviderNotFoundException: Throwable()
