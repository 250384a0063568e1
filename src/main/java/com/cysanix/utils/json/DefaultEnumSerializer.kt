/*
 * Maps enum constants to strings and back through two lookup tables built once at construction.
 * Each table is keyed by the constant's SerialName annotation value, read by reflection, or by its
 * name when no annotation is present. A subclass supplies the constants and the default. serialize
 * reads the forward table and deserialize reads the reverse one.
 */
package com.cysanix.utils.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializes enums by their @SerialName (or name) and falls back to defaultValue for unknown strings
@OptIn(ExperimentalSerializationApi::class)
abstract class DefaultEnumSerializer<T : Enum<T>>(
    values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {
    private val lookup =
        mutableMapOf<T, String>().apply {
            values.forEach { t -> put(t, getSerialName(t)) }
        }.toMap()

    private val revLookup =
        mutableMapOf<String, T>().apply {
            // If two constants share a serial name, the one later in values wins when decoding.
            values.forEach { t -> put(getSerialName(t), t) }
        }.toMap()

    /**
     * values must be non-empty, since first() throws otherwise.
     */
    override val descriptor = PrimitiveSerialDescriptor(values.first()::class.qualifiedName!!, PrimitiveKind.STRING)

    /**
     * getValue throws for a constant that was not in the values given to the constructor.
     */
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(lookup.getValue(value))

    override fun deserialize(decoder: Decoder) =
        revLookup[decoder.decodeString()] ?: defaultValue

    /**
     * The annotation is read from the public static field that backs the enum constant.
     */
    private fun getSerialName(serialName: T) =
        serialName.javaClass.getField(serialName.name).getAnnotation(SerialName::class.java)?.value ?: serialName.name
}
