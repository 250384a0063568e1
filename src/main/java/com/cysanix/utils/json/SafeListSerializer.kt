/*
 * Wraps a list serializer so that encoding is delegated unchanged. Decoding reads the raw JSON
 * array and decodes each element on its own, so one bad element does not abort the list.
 */
package com.cysanix.utils.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

class SafeListSerializer<E>(
    private val elementSerializer: KSerializer<E>
) : KSerializer<List<E>> {
    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<E>) {
        return listSerializer.serialize(encoder, value)
    }

    // Elements that fail to deserialize are skipped instead of failing the whole list
    override fun deserialize(decoder: Decoder): List<E> {
        // This serializer only works with a JSON decoder. Any other decoder makes the cast throw
        // ClassCastException.
        val json = decoder as JsonDecoder
        val jsonArray = json.decodeJsonElement().jsonArray
        val list = mutableListOf<E>()

        jsonArray.forEach { element ->
            var safeElement: E? = null
            try {
                // Decoding uses the decoder's own Json configuration. Exceptions other than
                // SerializationException still propagate.
                safeElement = json.json.decodeFromJsonElement(elementSerializer, element)
            } catch (e: SerializationException) {
                e.printStackTrace()
            }

            // Elements that decode to null are also dropped, so a nullable E never yields null
            // entries.
            safeElement?.let {
                list.add(it)
            }
        }

        return list
    }
}
