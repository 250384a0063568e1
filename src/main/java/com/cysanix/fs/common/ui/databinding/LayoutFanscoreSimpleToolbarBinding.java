/*
 * Binds the simple toolbar layout, whose root is a Toolbar, to its back ImageView and title
 * TextView. Both inflate overloads end in bind, which looks up toolbar_back and then toolbar_title
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.cysanix.fs.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.common.ui.R;

public final class LayoutFanscoreSimpleToolbarBinding implements ViewBinding {
    private final Toolbar rootView;
    public final ImageView toolbarBack;
    public final TextView toolbarTitle;

    private LayoutFanscoreSimpleToolbarBinding(Toolbar rootView, ImageView toolbarBack, TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    public Toolbar getRoot() {
        return rootView;
    }

    public static LayoutFanscoreSimpleToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached so that the Toolbar root, not the parent, comes back; when
     * attachToParent is true, parent must be non-null for addView.
     */
    public static LayoutFanscoreSimpleToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fanscore_simple_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to Toolbar only after both lookups succeed, so a missing child is reported
     * before a wrong root type.
     */
    public static LayoutFanscoreSimpleToolbarBinding bind(View rootView) {
        int id;
        ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
        if (toolbarBack == null) {
            id = R.id.toolbar_back;
        } else {
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
            if (toolbarTitle == null) {
                id = R.id.toolbar_title;
            } else {
                return new LayoutFanscoreSimpleToolbarBinding((Toolbar) rootView, toolbarBack, toolbarTitle);
            }
        }
        // If both ids are missing, only toolbar_back is named, because its check comes first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
