package com.ixsafen.blazesdk;

/**
 * Room DAO of the stored interaction answers (table interactions_status); queries by id cast to
 * InteractionStatusDaoImpl.
 */
public interface InteractionStatusDao {
    int updateInteractionStatus(String interactionId, String value);

    void deleteAll();
}
