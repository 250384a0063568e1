/*
 * Parcelable domain team; from turns a nullable TeamNetworkModel into a nullable Team by copying
 * id and name.
 */
package com.cysanix.fs.predictor.domain

import android.os.Parcelable

import com.cysanix.fs.predictor.data.network.model.TeamNetworkModel

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Team constructor(
    val id: String,
    val name: String
) : Parcelable {
    companion object {
        /**
         * A null input yields null instead of throwing.
         */
        internal fun from(networkModel: TeamNetworkModel?): Team? =
            networkModel?.let {
                Team(
                    id = it.id,
                    name = it.name
                )
            }
    }
}
