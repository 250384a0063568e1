/*
 * Exposes an activity's default view model creation extras as a no-argument function, reading them
 * again on each call.
 */
package com.ixsafen.blazesdk

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultViewModelExtrasProvider(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
