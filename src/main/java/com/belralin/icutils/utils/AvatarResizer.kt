/*
 * Turns an avatar picture into a 400 by 400 PNG. It decodes the image, turns it upright from its
 * EXIF orientation tag, scales it to cover the square while keeping its aspect ratio, then centres
 * it and crops the overflow. The deprecated variant reads and writes files and reports to a
 * callback. The suspend variant reads a content Uri and returns the PNG bytes. Both run on the IO
 * dispatcher and use rotateImage for the orientation step.
 */
package com.belralin.icutils.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AvatarResizer {
    @Deprecated("There's a new `AvatarResizer.resizeAvatar` for Coroutines support and doesn't require WRITE_EXTERNAL_STORAGE permission")
    fun resizeAvatar(avatarImage: File, resizedAvatarImage: File, callback: (File) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // If the file can't be decoded, the coroutine ends here and the callback is never
            // called.
            var image = BitmapFactory.decodeFile(avatarImage.absolutePath) ?: return@launch
            try {
                // A failure to read EXIF is swallowed below, leaving the image unrotated rather
                // than failing the resize.
                val exif = ExifInterface(avatarImage.absolutePath)
                val orientation =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_270 -> image = rotateImage(image!!, 270f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> image = rotateImage(image!!, 180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> image = rotateImage(image!!, 90f)
                }
            } catch (ignore: Exception) {
            }

            // Dimensions are read after rotation, so a 90 or 270 degree turn has already swapped
            // width and height.
            val imageWidth = image.width
            val imageHeight = image.height
            val maxWidth = 400f
            val maxHeight = 400f
            // Example: an 800 x 600 image gives scales 0.5 and 0.667; the larger wins, so it is
            // drawn at 533 x 400. Images smaller than 400 px are scaled up the same way.
            val scaleWidth = maxWidth / imageWidth
            val scaleHeight = maxHeight / imageHeight
            val scale = max(scaleWidth, scaleHeight) // will crop vertically or horizontally
            val scaledImageWidth = imageWidth * scale
            val scaledImageHeight = imageHeight * scale

            // The offset is negative on the overflowing axis, so the frame starts off-canvas and
            // the canvas clips the excess equally from both sides, about 67 px each in the example
            // above.
            val targetFrameLeft = (maxWidth - scaledImageWidth) / 2
            val targetFrameTop = (maxHeight - scaledImageHeight) / 2
            val targetFrameRight = targetFrameLeft + scaledImageWidth
            val targetFrameBottom = targetFrameTop + scaledImageHeight

            val targetFrame = RectF(targetFrameLeft, targetFrameTop, targetFrameRight, targetFrameBottom)
            val resizedImage = Bitmap.createBitmap(maxWidth.toInt(), maxHeight.toInt(), image.config)
            val canvas = Canvas(resizedImage)
            canvas.drawBitmap(image, null, targetFrame, null)

            resizedAvatarImage.outputStream().use {
                resizedImage.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, it)
            }

            // The callback runs on the main thread, after the file has been written.
            withContext(Dispatchers.Main) {
                callback(resizedAvatarImage)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the Uri can't be opened or its content can't be
     * decoded. Otherwise it mirrors the file variant but returns the PNG bytes instead of writing
     * them.
     */
    suspend fun resizeAvatar(context: Context, avatarImage: Uri): ByteArray = withContext(Dispatchers.IO) {
        var image: Bitmap = context.contentResolver.openInputStream(avatarImage)?.use { BitmapFactory.decodeStream(it, null, null) }
            ?: throw IllegalArgumentException("Required value was null.")
        // A second stream is opened for EXIF because decoding consumed and closed the first one.
        try {
            // The Uri is opened through the content resolver. If it can't be opened, the
            // exception is swallowed and no rotation is applied.
            val exif = requireNotNull(context.contentResolver.openInputStream(avatarImage)).use { ExifInterface(it) }
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> image = rotateImage(image, 270f)
                ExifInterface.ORIENTATION_ROTATE_180 -> image = rotateImage(image, 180f)
                ExifInterface.ORIENTATION_ROTATE_90 -> image = rotateImage(image, 90f)
            }
        } catch (ignore: Exception) {
        }

        val imageWidth = image.width
        val imageHeight = image.height
        val maxWidth = 400f
        val maxHeight = 400f
        val scaleWidth = maxWidth / imageWidth
        val scaleHeight = maxHeight / imageHeight
        val scale = max(scaleWidth, scaleHeight) // will crop vertically or horizontally
        val scaledImageWidth = imageWidth * scale
        val scaledImageHeight = imageHeight * scale

        val targetFrameLeft = (maxWidth - scaledImageWidth) / 2
        val targetFrameTop = (maxHeight - scaledImageHeight) / 2
        val targetFrameRight = targetFrameLeft + scaledImageWidth
        val targetFrameBottom = targetFrameTop + scaledImageHeight

        val targetFrame = RectF(targetFrameLeft, targetFrameTop, targetFrameRight, targetFrameBottom)
        val resizedImage = Bitmap.createBitmap(maxWidth.toInt(), maxHeight.toInt(), image.config)
        val canvas = Canvas(resizedImage)
        canvas.drawBitmap(image, null, targetFrame, null)

        // toByteArray copies the buffer before use closes the stream, and that copy is the block's
        // result.
        ByteArrayOutputStream().use {
            resizedImage.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, it)
            it.toByteArray()
        }
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees, with width and height swapped for 90
     * and 270, and leaves the source untouched.
     */
    internal fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
            matrix, true)
    }
}
