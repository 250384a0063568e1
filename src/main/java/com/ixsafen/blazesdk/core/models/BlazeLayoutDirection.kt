/*
 * Names the two layout directions: left-to-right and right-to-left.
 */
package com.ixsafen.blazesdk.core.models

enum class BlazeLayoutDirection { LTR, RTL }
