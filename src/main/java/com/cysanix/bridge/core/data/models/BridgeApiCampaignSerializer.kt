/*
 * Decodes a campaign object by reading its five elements in fixed index order from one composite
 * decoder, then builds the model. The content block and campaign metadata are required, so their
 * decoding errors propagate. The ruleset id, ruleset name and campaign codes are wrapped so that
 * any decoding failure falls back to a default. Encoding is refused outright.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Deserializes [BridgeApiCampaign] and ignores errors encountered when optional properties are missing */
internal object BridgeApiCampaignSerializer : KSerializer<BridgeApiCampaign> {
    /**
     * The element order here defines indices 0 to 4, which deserialize reads by position, so
     * reordering entries breaks decoding.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(BridgeApiCampaign::class.qualifiedName.orEmpty()) {
            element<BridgeApiContentBlock>(BridgeApiCampaign::contentBlock.name)
            element<String>("campaign")
            element<String>(BridgeApiCampaign::rulesetId.name, isOptional = true)
            element<String>(BridgeApiCampaign::rulesetName.name, isOptional = true)
            element<List<String>>(BridgeApiCampaign::campaignCodes.name)
        }

    override fun deserialize(decoder: Decoder): BridgeApiCampaign {
        val composite = decoder.beginStructure(descriptor)
        val contentBlock =
            composite.decodeSerializableElement(descriptor, 0, BridgeApiContentBlock.serializer())
        val campaign =
            composite.decodeSerializableElement(descriptor, 1, BridgeApiCampaignMetadata.serializer())
        // Any exception while reading becomes null, so an absent rulesetId yields null rather than
        // failing the whole campaign.
        val rulesetId = runCatching { composite.decodeStringElement(descriptor, 2) }.getOrNull()
        val rulesetName = runCatching { composite.decodeStringElement(descriptor, 3) }.getOrNull()
        // A failure here yields an empty list, not null.
        val campaignCodes = runCatching { composite.decodeSerializableElement(
            descriptor, 4, ListSerializer(String.serializer())
        ) }.getOrDefault(emptyList())

        // Closes the structure only after every element read has been attempted.
        composite.endStructure(descriptor)

        return BridgeApiCampaign(
            contentBlock = contentBlock,
            campaignMetadata = campaign,
            rulesetId = rulesetId,
            rulesetName = rulesetName,
            campaignCodes = campaignCodes
        )
    }

    /**
     * Declared as Nothing because every call throws.
     */
    override fun serialize(encoder: Encoder, value: BridgeApiCampaign): Nothing {
        throw UnsupportedOperationException("We only support deserializing Bridge Campaigns")
    }
}
