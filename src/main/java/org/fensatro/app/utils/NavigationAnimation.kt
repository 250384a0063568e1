/*
 * Holds the four animation resource ids given to setCustomAnimations for enter, exit and pop
 * transitions.
 */
package org.fensatro.app.utils

data class NavigationAnimation(
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
)
