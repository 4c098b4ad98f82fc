/*
 * Image button with a checked flag shown through the drawable state. yx gates checking: while it
 * is false, setChecked leaves the flag as it is, and so does toggle, which goes through
 * setChecked. pressable gates setPressed the same way for the pressed state.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

/**
 * An image button that keeps a checked state, shown through the checked drawable state. Checking
 * and pressing can each be turned off.
 */
public class CheckableImageButton extends ImageButton implements Checkable {
    private static final int[] DRAWABLE_STATE_CHECKED = {android.R.attr.state_checked};

    public boolean checked;
    /** Whether the button can be checked at all. */
    public boolean yx = true;
    public boolean pressable = true;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckable(boolean checkable) {
        // Turning checking off leaves the current checked value in place.
        if (this.yx != checkable) {
            this.yx = checkable;
            this.sendAccessibilityEvent(0);
        }
    }

    public void setPressable(boolean pressable) {
        this.pressable = pressable;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (this.pressable) {
            // While not pressable, press changes are dropped, so the pressed look never shows.
            super.setPressed(pressed);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // A change applies only when checking is allowed and the value differs, so the refresh and
        // the event happen once per real change.
        if (this.yx && this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
            this.sendAccessibilityEvent(2048);  // TYPE_WINDOW_CONTENT_CHANGED
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        this.setChecked(!this.checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (!this.checked) {
            return super.onCreateDrawableState(extraSpace);
        }
        // One extra slot is reserved for the checked state merged in here.
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), DRAWABLE_STATE_CHECKED);
    }
}
