/*
 * Swipe animator that drives View.TRANSLATION_X. captureState records the RecyclerView's current
 * translationX, and its width into the viewHeight field; given null, it leaves both unchanged.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class TranslationXSwipeTracker extends SwipeAnimator {

    public TranslationXSwipeTracker() {
        super.property = View.TRANSLATION_X;
    }

    @Override
    public final void captureState(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            super.translationValue = recyclerView.getTranslationX();
            super.viewHeight = recyclerView.getWidth();
        }
    }
}
