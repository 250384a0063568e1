/*
 * Vertical SwipeAnimator that animates View.TRANSLATION_Y. In captureState it records the
 * RecyclerView's current Y translation and height, and a null view leaves the earlier values in
 * place.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslationYAnimator extends SwipeAnimator {
    @Override // com.ixsafen.blazesdk.SwipeAnimator
    public final void captureState(RecyclerView recyclerView) {
        if (recyclerView != null) {
            this.translationValue = recyclerView.getTranslationY();
            this.viewHeight = recyclerView.getHeight();
        }
    }

    public TranslationYAnimator() {
        this.property = View.TRANSLATION_Y;
    }
}
