/*
 * Horizontal variant of RecyclerAnimatorBase. It supplies TranslationXSwipeTracker and
 * TranslationSwipeDetector instances and moves a RecyclerView along X, skipping a null view.
 */
package com.ixsafen.blazesdk;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslationXAnimator extends RecyclerAnimatorBase {
    @Override // com.ixsafen.blazesdk.RecyclerAnimatorBase
    public final SwipeAnimator createAnimator() {
        return new TranslationXSwipeTracker();
    }

    @Override // com.ixsafen.blazesdk.RecyclerAnimatorBase
    public final void applyTranslation(RecyclerView recyclerView, float f) {
        if (recyclerView != null) {
            recyclerView.setTranslationX(f);
        }
    }

    @Override // com.ixsafen.blazesdk.RecyclerAnimatorBase
    public final RecyclerTouchInterceptor createTracker() {
        return new TranslationSwipeDetector();
    }

    @Override // com.ixsafen.blazesdk.RecyclerAnimatorBase
    public final void applyTranslationWithEvent(RecyclerView recyclerView, float f, MotionEvent motionEvent) {
        if (recyclerView != null) {
            recyclerView.setTranslationX(f);
        }
        if (motionEvent != null) {
            // Shifts the event so that its first pointer's x equals the new translation f; for
            // example, with f at 40 and x at 25 the offset is +15 and x becomes 40, while y is
            // unchanged.
            motionEvent.offsetLocation(f - motionEvent.getX(0), 0.0f);
        }
    }

    public TranslationXAnimator(RecyclerViewWrapper recyclerViewWrapper, float f, float f2, float f3) {
        // Arguments are reordered: f3 goes to the base constructor first, followed by f and then
        // f2.
        super(recyclerViewWrapper, f3, f, f2);
    }
}
