/*
 * Holds one ImageLoader, taken from an ImageAdapter by init, and forwards every load call to it,
 * so init must run before any image is loaded.
 */
package com.cysanix.network2.image.loader

import android.content.Context

object ICImageLoader : ImageLoader {

    private lateinit var imageLoader: ImageLoader

    fun init(adapter: ImageAdapter) {
        imageLoader = adapter.resolve()
    }

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        applyPreconditions()
        this.imageLoader.load(context, builder)
    }

    private fun applyPreconditions() {
        // require throws IllegalArgumentException when init was never called.
        require(::imageLoader.isInitialized) {
            "Must call ICImageLoader.init() to perform any image loading operations"
        }
    }
}
