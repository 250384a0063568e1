package com.cysanix.bridge.ui.exceptions

/**
 * Thrown when ICBridgeUi is used before ICBridgeUi.init.
 */
class ICBridgeUiModuleNotInitialisedException : Exception("ICBridgeUi.init must be called before using the module")
