/*
 * Throwable subclass with no message, cause or fields of its own.
 */
package com.cysanix.auth.common

class SocialProviderNotFoundException: Throwable()
