/*
 * Small string, list and Resource-status helpers.
 */
package org.fensatro.app.utils

import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.resourcesAllStatus
import timber.log.Timber

fun String.replaceSpaceWithNewLine(): String {
    return replace(" ", "\n")
}

/**
 * Valid indices are 0 through size; any other index is logged and the list is left unchanged.
 */
fun <T> MutableList<T>.addOrIgnore(index: Int, element: T) {
    try {
        add(index, element)
    } catch (e: IndexOutOfBoundsException) {
        Timber.e("Unable to add element $element")
    }
}

fun resourcesAllLoadingOrCompleted(vararg resources: Resource<Any>?): Boolean {
    return resourcesAllStatus(ResourceStatus.LOADING, resources = resources) || resourcesAllCompleted(
        resources = resources
    )
}

/**
 * True only if no resource is null and each one has succeeded or failed; an empty argument list
 * gives true.
 */
fun resourcesAllCompleted(vararg resources: Resource<Any>?): Boolean =
    resources.all { it?.status == ResourceStatus.SUCCESS || it?.status == ResourceStatus.ERROR }
