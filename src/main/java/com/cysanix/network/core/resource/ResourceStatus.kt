package com.cysanix.network.core.resource

/**
 * LOADING is the only state that is not finished.
 */
enum class ResourceStatus {
  SUCCESS, ERROR, LOADING
}
