/*
 * Binds the countdown bar layout by inflating it or taking an existing root view, then looking up
 * four TextViews and four LinearLayout containers by id and keeping them in public final fields
 * next to the root LinearLayout. Both inflate overloads end in bind, and bind is the only caller
 * of the private constructor. bind checks the ids in a fixed order and stops at the first missing
 * one by throwing a NullPointerException that names it, so every returned binding has all of its
 * fields non-null.
 */
package com.cysanix.fs.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.common.ui.R;

public final class LayoutCountdownBarBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the view it is given to LinearLayout, so a root of any
     * other type fails with ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * Found under the countdown_* ids; the fields are public and final, so callers read them
     * directly and the references never change.
     */
    public final TextView countdownDays;
    public final TextView countdownHours;
    public final TextView countdownMinutes;
    public final TextView countdownSeconds;
    /**
     * Containers found under the *_container ids, checked after the four text views.
     */
    public final LinearLayout daysContainer;
    public final LinearLayout hoursContainer;
    public final LinearLayout minutesContainer;
    public final LinearLayout secondsContainer;

    /**
     * Only stores the references and checks nothing; the non-null guarantee comes entirely from
     * bind.
     */
    private LayoutCountdownBarBinding(LinearLayout rootView, TextView countdownDays, TextView countdownHours, TextView countdownMinutes, TextView countdownSeconds, LinearLayout daysContainer, LinearLayout hoursContainer, LinearLayout minutesContainer, LinearLayout secondsContainer) {
        this.rootView = rootView;
        this.countdownDays = countdownDays;
        this.countdownHours = countdownHours;
        this.countdownMinutes = countdownMinutes;
        this.countdownSeconds = countdownSeconds;
        this.daysContainer = daysContainer;
        this.hoursContainer = hoursContainer;
        this.minutesContainer = minutesContainer;
        this.secondsContainer = secondsContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is not attached, and the inflater has no parent from which to
     * generate layout params.
     */
    public static LayoutCountdownBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCountdownBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which bind needs; the parent is still passed so matching layout params get
        // generated.
        View root = inflater.inflate(R.layout.layout_countdown_bar, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or
            // addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCountdownBarBinding bind(View rootView) {
        int id;
        // findChildViewById searches the views under rootView and returns null when the id is
        // absent, which sends control to the throw at the end.
        TextView countdownDays = (TextView) ViewBindings.findChildViewById(rootView, R.id.countdown_days);
        if (countdownDays == null) {
            id = R.id.countdown_days;
        } else {
            TextView countdownHours = (TextView) ViewBindings.findChildViewById(rootView, R.id.countdown_hours);
            if (countdownHours == null) {
                id = R.id.countdown_hours;
            } else {
                TextView countdownMinutes = (TextView) ViewBindings.findChildViewById(rootView, R.id.countdown_minutes);
                if (countdownMinutes == null) {
                    id = R.id.countdown_minutes;
                } else {
                    TextView countdownSeconds = (TextView) ViewBindings.findChildViewById(rootView, R.id.countdown_seconds);
                    if (countdownSeconds == null) {
                        id = R.id.countdown_seconds;
                    } else {
                        LinearLayout daysContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.days_container);
                        if (daysContainer == null) {
                            id = R.id.days_container;
                        } else {
                            LinearLayout hoursContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.hours_container);
                            if (hoursContainer == null) {
                                id = R.id.hours_container;
                            } else {
                                LinearLayout minutesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.minutes_container);
                                if (minutesContainer == null) {
                                    id = R.id.minutes_container;
                                } else {
                                    LinearLayout secondsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.seconds_container);
                                    if (secondsContainer == null) {
                                        id = R.id.seconds_container;
                                    } else {
                                        // Reached only after all eight lookups succeed.
                                        return new LayoutCountdownBarBinding((LinearLayout) rootView, countdownDays, countdownHours, countdownMinutes, countdownSeconds, daysContainer, hoursContainer, minutesContainer, secondsContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds only the first id found missing: if countdown_hours and countdown_seconds are
        // both absent, the chain stops at hours and only that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
