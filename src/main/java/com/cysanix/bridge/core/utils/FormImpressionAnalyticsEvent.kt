/*
 * Builds the analytics event recorded when a form is requested, optionally tied to a campaign. The
 * companion factory returns null when the form has tracking disabled, so callers get an event to
 * send only for tracked forms.
 */
package com.cysanix.bridge.core.utils

import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_FORMS
import com.cysanix.analytics.core.SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

internal data class FormImpressionAnalyticsEvent(
    private val formId: String,
    private val campaignId: String?,
) : Event() {
    companion object {
        fun fromForm(
            form: ContentBlock.FormBlock,
            campaignId: String? = null,
        ) = takeIf { form.trackingEnabled }?.run {
            FormImpressionAnalyticsEvent(
                formId = form.formId,
                campaignId = campaignId,
            )
        }
    }

    override val campaignCodes: List<String>? = null
    override val externalId: String? = null
    override val metadata: Map<String, String> = emptyMap()
    /**
     * With a campaign id such as "c1", the parent is the promo-blocks source system with id "c1";
     * without one, both parent fields are null.
     */
    override val parentSourceSystem = takeIf { campaignId != null }?.let { SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS }
    override val parentSourceSystemId = campaignId
    override val eventType = EventType.REQUEST
    override val sourceSystem = SOURCE_SYSTEM_ANALYTICS_FORMS
    override val sourceSystemId = formId
}
