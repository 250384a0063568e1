/*
 * Three states that every Resource carries: SUCCESS, ERROR or LOADING.
 */
package com.cysanix.network2.core.resource

enum class ResourceStatus {
    SUCCESS, ERROR, LOADING
}
