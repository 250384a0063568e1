/*
 * A load state with its data and error; the builders set error only for ERROR, so success and
 * loading carry a null error.
 */
package com.cysanix.network2.core.resource

data class Resource<out T> constructor(val status: ResourceStatus, val data: T?, val error: Throwable?) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        fun <T> error(data: T?, error: Throwable): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, error)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }
    }
}
