/*
 * Stand-in for the Kaltura player SDK's KPError (the SDK is served by no registry).
 */
package com.kaltura.playersdk.types

class KPError(val errorMsg: String?)
