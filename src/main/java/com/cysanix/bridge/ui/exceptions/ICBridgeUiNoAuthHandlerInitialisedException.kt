package com.cysanix.bridge.ui.exceptions

/**
 * Thrown when an authenticated call is made before ICBridgeUi.registerAuthTokenHandler.
 */
class ICBridgeUiNoAuthHandlerInitialisedException : Exception("ICBridgeUi.registerAuthTokenHandler must be called before authenticated calls")
