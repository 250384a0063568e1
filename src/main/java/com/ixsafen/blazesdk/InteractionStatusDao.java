package com.ixsafen.blazesdk;

/**
 * Declares no methods; callers cast to InteractionStatusDaoImpl to query.
 */
public interface InteractionStatusDao {
}
