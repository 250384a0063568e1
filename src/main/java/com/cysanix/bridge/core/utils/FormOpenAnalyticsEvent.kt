/*
 * Builds the analytics event for opening a form, keyed only by the form id.
 */
package com.cysanix.bridge.core.utils

import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_FORMS
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

internal data class FormOpenAnalyticsEvent(
    private val formId: String,
) : Event() {
    companion object {
        /**
         * Yields null when the form's tracking flag is off, so untracked forms never produce an
         * open event.
         */
        fun fromForm(
            form: ContentBlock.FormBlock,
        ) = takeIf { form.trackingEnabled }?.run {
            FormOpenAnalyticsEvent(
                formId = form.formId,
            )
        }
    }

    override val campaignCodes: List<String>? = null
    override val externalId: String? = null
    override val metadata: Map<String, String> = emptyMap()
    /**
     * Unlike the impression event, an open event carries no parent system or parent id.
     */
    override val parentSourceSystem: String? = null
    override val parentSourceSystemId: String? = null
    override val eventType = EventType.OPEN
    override val sourceSystem = SOURCE_SYSTEM_ANALYTICS_FORMS
    override val sourceSystemId = formId
}
