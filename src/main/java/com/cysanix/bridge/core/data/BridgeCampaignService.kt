/*
 * Declares the Retrofit endpoints that execute campaign content, a single campaign and placements
 * for one client, each as a suspend call wrapped in NetworkResponse. The top-level extension
 * forwards positionally to executeCampaigns so callers can use the argument names operator and
 * sort. Inside its body the unqualified call resolves to the interface member, because members win
 * over extensions, so it does not recurse.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCampaign
import com.cysanix.bridge.core.data.models.BridgeApiPlacement
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgeCampaignService {

    /**
     * Null query values and null headers are left out of the request. linkedIds is marked encoded,
     * so its text is sent unescaped and must already be URL-encoded. The operator enum goes
     * through the converter's string form.
     */
    @GET("v1/{clientId}/campaigns/content")
    suspend fun executeCampaigns(
        @Header("Accept-Language") language: String?,
        @Header("Authorization") authToken: String?,
        @Path("clientId") clientId: String,
        @Query("tags") tags: String?,
        @Query("categories") categoryIds: String?,
        @Query("linkedIds", encoded = true) linkedIds: String?,
        @Query("linkedIdsOperator") linkedIdsOperator: BridgeLinkedIdsOperator?,
        @Query("sort") sortBy: String?
    ): NetworkResponse<List<BridgeApiCampaign>>

    @GET("v1/{clientId}/campaigns/content/{campaignId}")
    suspend fun executeCampaign(
        @Header("Accept-Language") language: String?,
        @Header("Authorization") authToken: String?,
        @Path("clientId") clientId: String,
        @Path("campaignId") campaignId: String
    ): NetworkResponse<BridgeApiCampaign>

    @GET("v1/{clientId}/campaigns/placements/{placementId}/execute")
    suspend fun executePlacement(
        @Header("Accept-Language") language: String?,
        @Header("Authorization") authToken: String?,
        @Path("clientId") clientId: String,
        @Path("placementId") placementId: String
    ): NetworkResponse<BridgeApiPlacement>
}

// executeCampaigns under the argument names the repository calls it with.
internal suspend fun BridgeCampaignService.executeCampaigns(
    language: String?,
    authToken: String?,
    clientId: String,
    tags: String?,
    categoryIds: String?,
    linkedIds: String?,
    operator: BridgeLinkedIdsOperator?,
    sort: String?,
) = executeCampaigns(language, authToken, clientId, tags, categoryIds, linkedIds, operator, sort)
