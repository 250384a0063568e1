package com.cysanix.fs.bar.core.network.model

/**
 * Response data object  - this represents the json response holding the bar data
 */
class BarResponse (val data : BarModel)
