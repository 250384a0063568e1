/*
 * Function object that returns the BlazeMoment held in a MomentsModel's item.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsModelSelector : (MomentsModel) -> Any? {
    override fun invoke(model: MomentsModel): BlazeMoment {
        return model.item
    }
}
