/*
 * View binding for the single linear progress bar layout. It inflates the layout, optionally adds
 * it to a parent, and exposes the root and the progress indicator as fields, failing at once when
 * the indicator is absent.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class CustomSingleProgressbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearProgressIndicator progressBar;

    /** Always attached: the bar is added to [parent]. */
    public static CustomSingleProgressbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    public static CustomSingleProgressbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root rather than the
        // parent. Attaching is then done by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.blaze_layout_custom_single_progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id = R.id.blaze_linear_progressbar;
        LinearProgressIndicator progressBar = ViewBindings.findChildViewById(root, id);
        // A layout without the indicator id throws a NullPointerException that names the resource,
        // instead of returning a binding with a null field.
        if (progressBar == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout's root must be a ConstraintLayout, or this cast fails.
        return new CustomSingleProgressbarBinding((ConstraintLayout) root, progressBar);
    }

    public CustomSingleProgressbarBinding(ConstraintLayout root,
            LinearProgressIndicator progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
