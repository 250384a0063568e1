/*
 * Request model that carries a single moment id, built on BaseModel.
 */
package com.ixsafen.blazesdk

internal class MomentIdRequest(val momentId: String) : BaseModel()
