/*
 * Pairs a response payload with its status text.
 */
package com.cysanix.network.core

data class NetworkResponse<out T>(val data: T, val status: String)
