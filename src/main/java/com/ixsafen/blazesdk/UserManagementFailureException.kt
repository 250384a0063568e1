/*
 * Exception carrying a nullable message; as a data class, instances with equal messages compare
 * equal.
 */
package com.ixsafen.blazesdk

data class UserManagementFailureException(override val message: String?) : Exception()
