/*
 * Retrofit endpoint that returns one feed page as a Single.
 */
package org.fensatro.app.data

import com.cysanix.video.stream.core.models.CloudMatrixFeedResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CloudMatrixService {

    /**
     * Segments marked encoded are inserted as given, so slashes in them stay, while the key is
     * escaped. A null page size or index leaves that query parameter out.
     */
    @GET("api/v1/{apiUser}/{apiKey}/{apiTarget}/en/feed/{feedId}")
    fun getFeed(
        @Path(value = "apiUser", encoded = true) apiUser: String,
        @Path("apiKey") apiKey: String,
        @Path(value = "apiTarget", encoded = true) apiTarget: String,
        @Path(value = "feedId", encoded = true) feedId: String,
        @Query("pageSize") pageSize: Int?,
        @Query("pageIndex") page: Int?
    ): Single<CloudMatrixFeedResponse>
}
