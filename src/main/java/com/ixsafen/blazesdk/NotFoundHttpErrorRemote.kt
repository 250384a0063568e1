/*
 * Not-found HTTP error that returns its given cause and message unchanged.
 */
package com.ixsafen.blazesdk

data class NotFoundHttpErrorRemote(val code: Int?, val message: String?, val cause: Exception?) : HttpErrorRemote() {
    override fun getException(): Exception? = cause

    override fun getErrorMessage(): String? = message
}
