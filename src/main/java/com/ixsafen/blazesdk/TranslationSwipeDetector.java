/*
 * Touch interceptor that claims mostly horizontal moves on a RecyclerView. It measures the move of
 * pointer 0 from its oldest historical sample to its current position. On interception it stores
 * the view's translationX in startX and the horizontal delta in startY, and sets isDragging to
 * whether that delta is positive.
 */
package com.ixsafen.blazesdk;

import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class TranslationSwipeDetector extends RecyclerTouchInterceptor {

    @Override
    public final boolean onInterceptTouchEvent(@Nullable RecyclerView recyclerView,
                                         @Nullable MotionEvent event) {
        boolean isDragging = false;
        if (recyclerView == null || event == null) {
            return false;
        }
        int historySize = event.getHistorySize();
        // With no historical samples there is no earlier point to measure from, so the event is
        // left alone.
        if (historySize == 0) {
            return false;
        }
        float velocityY = event.getY(0) - event.getHistoricalY(0, 0);
        float velocityX = event.getX(0) - event.getHistoricalX(0, 0);
        // Ties count as horizontal. For example, x moving from 100 to 130 and y from 100 to 110
        // gives 30 against 10, so the event is claimed with isDragging true.
        if (Math.abs(velocityX) < Math.abs(velocityY)) { // leave mostly vertical moves alone
            return false;
        }
        super.startX = recyclerView.getTranslationX();
        super.startY = velocityX;
        if (velocityX > 0) {
            isDragging = true;
        }
        super.isDragging = isDragging;
        return true;
    }
}
