/*
 * Wraps a suspend call that applies a quiz answer state using the web view's context.
 */
package com.ixsafen.blazesdk

internal class ContextSuspendAction(
    private val widget: InteractionWebView,
    private val action: QuizAnswerState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        DeviceUtils.applyAnswerState(widget.context, action)
    }
}
