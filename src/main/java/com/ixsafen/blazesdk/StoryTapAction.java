/*
 * Tap and hold actions of the story player, each holding the drawable resource id of the icon
 * shown for it.
 */
package com.ixsafen.blazesdk;

public enum StoryTapAction {
    FORWARD(R.drawable.blaze_drawable_ic_story_forward_tap),
    BACKWARD(R.drawable.blaze_drawable_ic_story_backward_tap),
    PAUSE(R.drawable.blaze_drawable_ic_story_pause_hold),
    TRANSITION(R.drawable.blaze_drawable_ic_story_transitions);

    public final int iconRes;

    StoryTapAction(int i) {
        this.iconRes = i;
    }
}
