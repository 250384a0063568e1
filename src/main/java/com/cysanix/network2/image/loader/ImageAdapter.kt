/*
 * Supplies the concrete ImageLoader that ICImageLoader.init stores and delegates to.
 */
package com.cysanix.network2.image.loader

interface ImageAdapter {
    fun resolve(): ImageLoader
}
