package com.ixsafen.blazesdk

import android.view.LayoutInflater
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityMomentsBinding

/**
 * Delegates invoke to the binding's inflate, giving a plain factory function.
 */
internal object FragmentContainerBindingFactory :
    (LayoutInflater) -> BlazeLayoutActivityMomentsBinding by BlazeLayoutActivityMomentsBinding::inflate
