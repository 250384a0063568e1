/*
 * Retrofit interface: getRules sends a GET to rules/{clientId}.json with the given client id
 * filled into the path, and emits the parsed rule list.
 */
package com.cysanix.fs.settings.data.rules.network

import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface RulesService {

    @GET("rules/{clientId}.json")
    fun getRules(@Path("clientId") clientId: String): Observable<List<RuleNetworkModel>>
}
