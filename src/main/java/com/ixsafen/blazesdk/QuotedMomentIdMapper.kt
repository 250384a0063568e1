/*
 * Maps a moment to its id wrapped in double quotes, for example abc becomes "abc".
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

private object QuotedMomentIdMapper : (MomentsModel) -> CharSequence {
    override fun invoke(moment: MomentsModel) = "\"${moment.id}\""
}
