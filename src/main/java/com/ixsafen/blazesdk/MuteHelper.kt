package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData

/** Whether the ad player starts muted, as the player that opened it was. */
internal object MuteHelper {
    val isMuted = MutableLiveData<Boolean>()
}
