/*
 * Serializable holder for favourite team choices; an absent options field decodes to an empty
 * list.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FavouriteTeamOptionsNetworkModel (
    val options : List<FavouriteTeamNetworkModel> = emptyList()
) {

}
