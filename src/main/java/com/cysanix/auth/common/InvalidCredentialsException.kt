package com.cysanix.auth.common

/**
 *  Invalid user credentials
 */
class InvalidCredentialsException: Throwable()
