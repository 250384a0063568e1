package com.cysanix.bridge.core.data.models

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.putJsonObject

/** Transforms [BridgeApiCampaign] deserialization so it matches the JSON structure used by the Bridge API
 *
 * The property set used is the BridgeApiContentBlock properties, so any changes made to these should reflect
 * in the JSON response. Otherwise we will not correctly transform the JSON.
 * */
internal object BridgeApiCampaignTransformingSerializer :
    JsonTransformingSerializer<BridgeApiCampaign>(BridgeApiCampaignSerializer) {

    /** The property set used to capture BridgeApiContentBlock elements. It has additional fields during the
     * JsonObjectBuilder creation for the custom content fields */
    private val contentBlockFieldSet = BridgeApiContentBlock::class.members
        .map { it.name }
        .toMutableSet()
        .apply {
            // Added by name so custom content keys are always routed into the nested content
            // block.
            add(BridgeApiContentBlock::customContent.name)
            add(BridgeApiContentBlock::customContentType.name)
        }

    /**
     * Example, with f a content block field: {"f":1,"campaign":{"id":"7"},"x":2} becomes
     * {"campaign":{"id":"7"},"x":2,"contentBlock":{"f":1,"id":"7"}}.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        val contentBlockElements = mutableMapOf<String, JsonElement>()

        // Root elements that are not content block fields are copied as they are
        val jsonObject = buildJsonObject {
            for (entry in element.jsonObject.entries) {
                // Content block keys are moved rather than copied, so they never stay at the root.
                if (entry.key in contentBlockFieldSet) {
                    // Split out an element if it appears in `BridgeApiContentBlock`
                    contentBlockElements[entry.key] = entry.value
                } else {
                    put(entry.key, entry.value)
                }
            }

            // `id` is not supplied at the root level in the JSON we receive so it must be extracted from the `campaign` object
            val contentBlockId = element.jsonObject["campaign"]
                ?.jsonObject?.get(BridgeApiCampaignMetadata::id.name)
                ?.jsonPrimitive?.content

            // This key must equal the name of element 0 in BridgeApiCampaignSerializer's
            // descriptor.
            putJsonObject(BridgeApiCampaign::contentBlock.name) {
                contentBlockElements.forEach { (key, value) -> put(key, value) }
                // Put after the copied fields so the campaign id replaces any root `id`. A missing
                // campaign or id gives JsonNull.
                put(BridgeApiCampaignMetadata::id.name, JsonPrimitive(contentBlockId))
            }
        }

        return jsonObject
    }
}
