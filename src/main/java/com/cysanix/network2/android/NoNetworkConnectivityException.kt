/*
 * A singleton exception, so every throw shares one instance and stack trace.
 */
package com.cysanix.network2.android

object NoNetworkConnectivityException : Exception()
