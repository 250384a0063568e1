/*
 * Returns a MomentsModel's key as a nullable Any, usable as a plain function value.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsModelMapper : (MomentsModel) -> Any? {
    override fun invoke(model: MomentsModel): Any? =
        model.key
}
