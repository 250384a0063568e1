/*
 * Gson factory that wraps the default adapter in KotlinClassTypeAdapter for classes annotated with
 * kotlin.Metadata. For other types it returns null, so Gson moves on to other factories.
 */
package com.ixsafen.blazesdk

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class KotlinMetadataTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        // getDelegateAdapter skips this factory, so the wrapped adapter is never this factory's
        // own.
        val delegate = gson.getDelegateAdapter(this, type)
        return type.rawType.declaredAnnotations.firstOrNull {
            val annotationType = it.annotationClass
            annotationType.qualifiedName == "kotlin.Metadata"
        }?.let { KotlinClassTypeAdapter(delegate, type) }
    }
}
