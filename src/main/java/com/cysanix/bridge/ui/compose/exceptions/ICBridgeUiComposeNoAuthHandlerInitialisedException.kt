/*
 * Declares one shared exception instance, with no message or cause, reused each time it is thrown.
 */
package com.cysanix.bridge.ui.compose.exceptions

object ICBridgeUiComposeNoAuthHandlerInitialisedException: Exception()
