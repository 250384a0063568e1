package com.cysanix.network.core.utils

import com.cysanix.network.core.resource.Resource

/**
 * Generic Mapper class that provides functions to map between all types ([Resource], List, Item).
 */
abstract class Mapper<FROM, TO> {

    abstract fun map(item: FROM): TO

    /**
     * A null list maps to an empty list, so mapResourceList never yields null data.
     */
    fun mapList(list: List<FROM>?) = list?.map {
        map(it)
    } ?: emptyList()

    /**
     * Null data stays null; status and error are carried over unchanged.
     */
    fun mapResourceItem(resource: Resource<FROM?>) =
        Resource(resource.status, resource.data?.let { map(it) }, resource.error)

    fun mapResourceList(resource: Resource<List<FROM>?>) =
        Resource(resource.status, mapList(resource.data), resource.error)

}
