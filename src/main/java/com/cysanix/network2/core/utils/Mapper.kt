/*
 * Base class for one-way conversions. Subclasses implement map for a single item, and the helpers
 * reuse it for lists and for Resource wrappers, passing status and error through unchanged.
 */
package com.cysanix.network2.core.utils

import com.cysanix.network2.core.resource.Resource

abstract class Mapper<FROM, TO> {
    abstract fun map(item: FROM): TO

    /**
     * A null list maps to an empty list, so the data of a mapped list resource is never null.
     */
    fun mapList(list: List<FROM>?): List<TO> = list?.map(this::map) ?: listOf()

    fun mapResourceItem(resource: Resource<FROM>): Resource<TO> = Resource(
            resource.status,
            resource.data?.let(::map),
            resource.error
    )

    fun mapResourceList(resource: Resource<List<FROM>>): Resource<List<TO>> = Resource(
            resource.status,
            this.mapList(resource.data),
            resource.error
    )
}
