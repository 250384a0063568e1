/*
 * Draws horizontal divider lines over a RecyclerView's children. For each attached child it reads
 * the decorated bounds into a reused Rect and strokes a line along the bottom edge, inset by
 * paddingStart and paddingEnd. An optional line at the canvas top precedes the first child.
 */
package com.belralin.icutils.utils.recyclerview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class SimpleDividerDecoration(
    dividerSize: Int,
    dividerColor: Int,
    roundedCorners: Boolean = false,
    private val drawTop: Boolean = false,
    private val drawBottom: Boolean = false,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0
) :
    RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint = Paint().apply {
        color = dividerColor
        strokeWidth = dividerSize.toFloat()
        // The stroke is centred on the line, so a dividerSize of 4 extends 2 pixels above and
        // below the edge. Round caps also reach half the width past each end.
        style = Paint.Style.STROKE
        strokeCap = if (roundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        isAntiAlias = true
    }

    private val bounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontal(c, parent)
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount

        // i is the index among attached views, not the adapter position, so the top line and the
        // skipped last divider follow whichever children are first and last on screen.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom
            val left = bounds.left
            val right = bounds.right

            if (i == 0 && drawTop) {
                // Drawn at y 0 of the canvas, not at the child's top edge.
                canvas.drawLine(left + paddingStart.toFloat(), 0f, right - paddingEnd.toFloat(),
                    0f, dividerPaint)
            }

            //Dividers at the bottom are exceptional
            if (i == childCount - 1) {
                if (drawBottom) {
                    canvas.drawLine(left + paddingStart.toFloat(), bottom.toFloat(),
                        right - paddingEnd.toFloat(), bottom.toFloat(), dividerPaint)
                }
            } else {
                canvas.drawLine(left + paddingStart.toFloat(), bottom.toFloat(),
                    right - paddingEnd.toFloat(), bottom.toFloat(), dividerPaint)
            }
        }
    }
}
