package com.cysanix.images

/**
 * Singleton for providing the image adapter for each of the ImageLoader composable functions.
 * This is so the same adapter can be accessed without needing to inject anything into the local composition
 * or manually provide an instance of the adapter to every usage.
 *
 * The adapter must be provided via [init] before it is first used.
 *
 * Example usage:
 * ```
 * //in your application
 * ICImageLoaderCompose.init(yourImageAdapter)
 *
 * //anywhere else, in your composables
 * ICImageLoaderCompose.imageAdapter.Render(...)
 * ```
 */
object ICImageLoaderCompose {
    /**
     * lateinit: reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var imageAdapter: ImageAdapter

    /**
     * Calling again replaces the adapter for every later read, across all composables.
     */
    fun init(imageAdapter: ImageAdapter) {
        this.imageAdapter = imageAdapter
    }
}
