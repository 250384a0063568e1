/*
 * Holds the enter and exit animation resources, plus optional pop variants that may be null.
 */
package org.fensatro.app.utils

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

data class TransitionAnimation(
    @AnimRes @AnimatorRes val enter: Int,
    @AnimRes @AnimatorRes val exit: Int,
    @AnimRes @AnimatorRes val popEnter: Int?,
    @AnimRes @AnimatorRes val popExit: Int?
)
