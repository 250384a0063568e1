package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.interaction_units.models.local.InteractionStatus
import java.util.concurrent.ConcurrentHashMap

/** The interactions' data: the init data the backend last sent and the user's stored answers. */
internal object InteractionDataCache {
    @JvmField
    val instance: InteractionDataCache = this

    /** Init data per interaction id, as the interaction's last answer returned it. */
    val initData = ConcurrentHashMap<String, String>()

    /** Stores the user's answers (interaction id to answer) the backend holds. */
    fun saveInteractionResponses(interactionResponses: Map<String, String>) {
        val dao = BlazeDatabase.instance()?.getInteractionStatusDao() as? InteractionStatusDaoImpl ?: return
        interactionResponses.forEach { (id, value) -> dao.insertAdapter.insert(InteractionStatus(id, value)) }
    }
}
