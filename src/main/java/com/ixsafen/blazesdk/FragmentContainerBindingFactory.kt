/*
 * Exposes FragmentContainerBinding::inflate as a function value that builds the binding from a
 * LayoutInflater.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater

internal object FragmentContainerBindingFactory :
    (LayoutInflater) -> FragmentContainerBinding by FragmentContainerBinding::inflate
