package com.cysanix.video.core

/**
 * A successful [Callback] result holding its data.
 */
class Result<T>(val data: T)
