/*
 * Turns an ImageLoaderBuilder into a Picasso request on the global instance. The model chooses the
 * source, and placeholder and error images are attached when they are a resource id or a drawable.
 * Fading is switched off when requested, and the outcome is reported through the builder's
 * callbacks. It relies on ICPicassoAdapter.resolve having installed the configured singleton
 * first.
 */
package com.cysanix.network2.image.adapter.picasso

import android.content.Context
import com.cysanix.network2.image.loader.ImageLoader
import com.cysanix.network2.image.loader.ImageLoaderBuilder
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.ImageTarget
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

object PicassoImageLoader : ImageLoader {
    override fun load(context: Context, builder: ImageLoaderBuilder) {
        // Any target other than ImageTarget.View fails this cast with a ClassCastException before
        // any loading starts.
        val target = builder.target as ImageTarget.View
        val picasso = Picasso.get()
        var requestCreator: RequestCreator? = null

        when (val model = builder.model) {
            is ImageModel.URL -> requestCreator = picasso.load(
                    model.url.takeIf { !it.isNullOrBlank() }
            )
            is ImageModel.Local.Resource -> requestCreator = picasso.load(model.resId)
            is ImageModel.Local.DrawableResource ->
                throw UnsupportedOperationException(
                        "Picasso doesn't support Drawable Resource handling, please use the native approach."
                )
            // None leaves requestCreator null, so the block below is skipped. Nothing is loaded
            // and neither callback runs.
            ImageModel.Local.None -> {}
        }

        requestCreator?.run {
            // Any other placeholder kind, including a URL model or None, is ignored.
            when (val placeholder = builder.placeholderImage) {
                is ImageModel.Local.Resource -> placeholder(placeholder.resId)
                is ImageModel.Local.DrawableResource -> placeholder(placeholder.drawable)
                else -> {}
            }
            when (val error = builder.errorImage) {
                is ImageModel.Local.Resource -> error(error.resId)
                is ImageModel.Local.DrawableResource -> error(error.drawable)
                else -> {}
            }
            if (!builder.fadeInAnimation) {
                noFade()
            }
            // into starts the asynchronous load into the view, and success or failure is forwarded
            // to the builder's onImageLoaded or onImageError hooks.
            into(target.value, object : Callback{
                override fun onSuccess() {
                    builder.onImageLoaded()
                }
                override fun onError(e: Exception?) {
                    builder.onImageError()
                }
            })
        }
    }
}
