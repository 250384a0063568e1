/*
 * Deep-merges two JSON object strings, with the source winning over the target. Objects merge
 * recursively, and arrays of objects pair their elements by a per-key id field. Primitives that
 * are null or empty never overwrite existing target values.
 */
package com.cysanix.utils.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Both strings must parse to JSON objects, or jsonObject throws. arrayIds maps an array's property
 * name, at any depth, to its id field. For example, source {"a":"","b":"x"} merged into target
 * {"a":"y"} gives {"a":"y","b":"x"}.
 */
fun Json.merge(sourceJson: String, targetJson: String, arrayIds: HashMap<String, String>): String {
    val source = this.parseToJsonElement(sourceJson)
    val target = this.parseToJsonElement(targetJson)

    return merge(source.jsonObject, target.jsonObject, arrayIds).toString()
}

private fun merge(source: JsonObject, target: JsonObject, arrayIds: HashMap<String, String>): JsonObject {
    val mutMap = target.toMutableMap()

    source.forEach { (key, value) ->
        if (!mutMap.containsKey(key) && hasValue(value)) mutMap[key] = value
        else {
            // This is null when the key is absent and the source value is empty, so no branch
            // matches and the key stays absent.
            val element = target[key]
            when {
                value is JsonObject && element is JsonObject -> mutMap[key] = merge(value, element, arrayIds)
                value is JsonArray && element is JsonArray -> mutMap[key] = merge(value, element, key, arrayIds)
                hasValue(value) -> mutMap[key] = value
            }

        }
    }

    return JsonObject(mutMap)
}

// Source objects are matched to target objects by the id field configured for this key in arrayIds
private fun merge(source: JsonArray, target: JsonArray, key: String, arrayIds: HashMap<String, String>): JsonArray {
    val mutArr = target.toMutableList()

    val idKey = arrayIds[key]

    // Source elements that are not objects are skipped and never added.
    source.forEach { sourceEl ->
        val srcObject = runCatching { sourceEl.jsonObject }.getOrNull() ?: return@forEach

        // With no id configured for this key, or a target element that is not an object, the throw
        // is swallowed, so the source element is appended. Two objects that both lack the id field
        // compare equal here.
        val targetIdx = runCatching {
            target.indexOfFirst { tgtEl ->
                if (idKey == null) throw IllegalArgumentException()
                srcObject[idKey] == tgtEl.jsonObject[idKey]
            }.takeIf { it != -1 }
        }.getOrNull()

        if (targetIdx != null) {
            // Indices stay valid because mutArr only grows by appending after the original
            // elements.
            mutArr[targetIdx] = merge(srcObject, target[targetIdx].jsonObject, arrayIds)
        } else {
            mutArr.add(sourceEl)
        }
    }

    return JsonArray(mutArr)
}

/**
 * Objects, arrays and non-empty primitives count as values, while JsonNull and empty strings do
 * not.
 */
private fun hasValue(element: JsonElement) = if (element is JsonPrimitive)
    element.contentOrNull.isNullOrEmpty().not()
else true
