package com.ixsafen.blazesdk

/** A count the backend accepts: present and positive. */
internal fun Int?.isValidCount(): Boolean = this != null && this > 0
