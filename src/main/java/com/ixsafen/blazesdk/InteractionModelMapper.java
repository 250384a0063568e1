/*
 * Converts an InteractionDto into an InteractionModel, replacing null strings with the empty
 * string and null offsets and sizes with 0, then reads the answer stored for that interaction id
 * in interactions_status. The lookup runs synchronously on the calling thread through the DAO
 * implementation's database. The stored value stays null when there is no database, no DAO, no
 * matching row or a NULL column.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.ixsafen.blazesdk.core.database.BlazeDatabase;
import com.ixsafen.blazesdk.core.interaction_units.models.dto.InteractionDto;
import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel;

public abstract class InteractionModelMapper extends ListMapper {
    public static InteractionModel toInteractionModel(InteractionDto interactionDto) {
        // A null dto gives a null model rather than one filled with defaults.
        if (interactionDto == null) {
            return null;
        }
        String id = interactionDto.getId();
        // Stays empty when the dto has no id, so the lookup then matches rows whose interaction_id
        // is the empty string.
        String lookupId = "";
        if (id == null) {
            id = "";
        }
        String type = interactionDto.getType();
        if (type == null) {
            type = "";
        }
        String htmlUrl = interactionDto.getHtmlUrl();
        if (htmlUrl == null) {
            htmlUrl = "";
        }
        Float topOffset = interactionDto.getTopOffset();
        // For example, a dto with topOffset null and startOffset 0.25 gives 0.0f and 0.25f.
        float floatValue = topOffset != null ? topOffset.floatValue() : 0.0f;
        Float startOffset = interactionDto.getStartOffset();
        float floatValue2 = startOffset != null ? startOffset.floatValue() : 0.0f;
        Float relativeHeight = interactionDto.getRelativeHeight();
        float floatValue3 = relativeHeight != null ? relativeHeight.floatValue() : 0.0f;
        Float relativeWidth = interactionDto.getRelativeWidth();
        float floatValue4 = relativeWidth != null ? relativeWidth.floatValue() : 0.0f;
        String designOverrides = interactionDto.getDesignOverrides();
        if (designOverrides == null) {
            designOverrides = "";
        }
        String initData = interactionDto.getInitData();
        if (initData == null) {
            initData = "";
        }
        // Stored interaction value, if the database and its DAO are available
        String interactedValue = null;
        BlazeDatabase database = BlazeDatabase.Companion.instance();
        if (database != null) {
            InteractionStatusDao interactionStatusDao = database.getInteractionStatusDao();
            if (interactionStatusDao != null) {
                String interactionId = interactionDto.getId();
                if (interactionId != null) {
                    lookupId = interactionId;
                }
                // The cast assumes the DAO is an InteractionStatusDaoImpl; any other
                // implementation throws ClassCastException here.
                InteractionStatusDaoImpl daoImpl = (InteractionStatusDaoImpl) interactionStatusDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT interacted_value FROM interactions_status WHERE interaction_id == ?", 1);
                query.bindString(1, lookupId);
                daoImpl.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
                try {
                    // Only the first matching row is read, and NULL in interacted_value keeps the
                    // value null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        interactedValue = cursor.getString(0);
                    }
                } finally {
                    // Closing the cursor and releasing the query in finally keeps them from
                    // leaking if getString throws.
                    cursor.close();
                    query.release();
                }
            }
        }
        return new InteractionModel(id, type, htmlUrl, floatValue, floatValue2, floatValue3, floatValue4, designOverrides, initData, interactedValue);
    }
}
