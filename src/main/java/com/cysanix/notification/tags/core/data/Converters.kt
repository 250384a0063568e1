/*
 * Lets Room persist arbitrary values as Gson JSON strings.
 */
package com.cysanix.notification.tags.core.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromAny(value: Any?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toAny(value: String?): Any? {
        // Decoding into Any yields Gson's generic maps, lists, strings, doubles or booleans, not
        // the original type.
        val type = object : TypeToken<Any>() {}.type
        return Gson().fromJson(value, type)
    }
}
