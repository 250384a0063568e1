/*
 * Binds the collapsing toolbar layout, whose root is a CollapsingToolbarLayout, to its play icon,
 * back, background image, logo and settings ImageViews and its title and subtitle TextViews. Both
 * inflate overloads end in bind, which looks the children up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Each public field is final and non-null
 * in any binding that bind returns. The root view is stored twice, as rootView and as
 * toolbarBackground.
 */
package com.cysanix.fs.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cysanix.fs.common.ui.R;

public final class LayoutFanscoreToolbarBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as toolbarBackground.
     */
    private final CollapsingToolbarLayout rootView;
    public final ImageView playIcon;
    public final ImageView toolbarBack;
    /**
     * No child lookup fills this field; bind uses the root view itself.
     */
    public final CollapsingToolbarLayout toolbarBackground;
    public final ImageView toolbarBackgroundImage;
    public final ImageView toolbarLogo;
    public final ImageView toolbarSettings;
    public final TextView toolbarSubTitle;
    public final TextView toolbarTitle;

    /**
     * Stores references only; bind passes the root for both rootView and toolbarBackground.
     */
    private LayoutFanscoreToolbarBinding(CollapsingToolbarLayout rootView, ImageView playIcon, ImageView toolbarBack, CollapsingToolbarLayout toolbarBackground, ImageView toolbarBackgroundImage, ImageView toolbarLogo, ImageView toolbarSettings, TextView toolbarSubTitle, TextView toolbarTitle) {
        this.rootView = rootView;
        this.playIcon = playIcon;
        this.toolbarBack = toolbarBack;
        this.toolbarBackground = toolbarBackground;
        this.toolbarBackgroundImage = toolbarBackgroundImage;
        this.toolbarLogo = toolbarLogo;
        this.toolbarSettings = toolbarSettings;
        this.toolbarSubTitle = toolbarSubTitle;
        this.toolbarTitle = toolbarTitle;
    }

    public CollapsingToolbarLayout getRoot() {
        return rootView;
    }

    public static LayoutFanscoreToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so that inflate returns the CollapsingToolbarLayout itself; parent must
     * be non-null when attachToParent is true.
     */
    public static LayoutFanscoreToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fanscore_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks run in the order play_icon, toolbar_back, toolbar_background_image, toolbar_logo,
     * toolbar_settings, toolbar_sub_title, toolbar_title, and the first missing id decides the
     * error message.
     */
    public static LayoutFanscoreToolbarBinding bind(View rootView) {
        int id;
        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_icon);
        if (playIcon == null) {
            id = R.id.play_icon;
        } else {
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
            if (toolbarBack == null) {
                id = R.id.toolbar_back;
            } else {
                // The cast happens after the first two lookups, so a root of the wrong type fails
                // with ClassCastException only once play_icon and toolbar_back have been found.
                CollapsingToolbarLayout toolbarBackground = (CollapsingToolbarLayout) rootView;
                ImageView toolbarBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_background_image);
                if (toolbarBackgroundImage == null) {
                    id = R.id.toolbar_background_image;
                } else {
                    ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_logo);
                    if (toolbarLogo == null) {
                        id = R.id.toolbar_logo;
                    } else {
                        ImageView toolbarSettings = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_settings);
                        if (toolbarSettings == null) {
                            id = R.id.toolbar_settings;
                        } else {
                            TextView toolbarSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_sub_title);
                            if (toolbarSubTitle == null) {
                                id = R.id.toolbar_sub_title;
                            } else {
                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                                if (toolbarTitle == null) {
                                    id = R.id.toolbar_title;
                                } else {
                                    // toolbarBackground fills both the root slot and the
                                    // background slot, so getRoot and the toolbarBackground field
                                    // return the same view.
                                    return new LayoutFanscoreToolbarBinding(toolbarBackground, playIcon, toolbarBack, toolbarBackground, toolbarBackgroundImage, toolbarLogo, toolbarSettings, toolbarSubTitle, toolbarTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if toolbar_logo and toolbar_title are both missing, the chain stops at
        // toolbar_logo and only that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
