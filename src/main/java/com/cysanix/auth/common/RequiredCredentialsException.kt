package com.cysanix.auth.common

/**
 *  Credentials required but not passed in
 */
class RequiredCredentialsException: Throwable()
