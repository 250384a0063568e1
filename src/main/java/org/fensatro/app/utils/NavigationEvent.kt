package org.fensatro.app.utils

import java.io.Serializable

/**
 * Serializable so events can be stored in a Bundle. Every subclass field must be serializable too.
 */
sealed class NavigationEvent : Serializable
