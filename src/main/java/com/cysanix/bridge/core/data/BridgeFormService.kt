/*
 * Declares Retrofit endpoints that fetch one form or a page of forms for a client, both suspending
 * and wrapped in NetworkResponse.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiForm
import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgeFormService {

    @GET("v1/{clientId}/forms/{formId}")
    suspend fun getForm(
        @Path("clientId") clientId: String,
        @Path("formId") formId: String
    ): NetworkResponse<BridgeApiForm>

    /**
     * A null page or size is left out of the query.
     */
    @GET("v1/{clientId}/forms")
    suspend fun getForms(
        @Path("clientId") clientId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): NetworkResponse<List<BridgeApiForm>>
}
