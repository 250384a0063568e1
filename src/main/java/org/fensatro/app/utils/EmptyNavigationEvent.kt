/*
 * A navigation event with no data, shared as a single instance.
 */
package org.fensatro.app.utils

object EmptyNavigationEvent : NavigationEvent()
