/*
 * Pairs a display-name string resource with the gender code it stands for.
 */
package com.cysanix.fs.auth.ui.common

import androidx.annotation.StringRes

data class GenderModel(@StringRes val displayName: Int, val genderCode: String)
