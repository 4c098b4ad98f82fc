/*
 * Keeps a checked flag on a button and shows it through the drawable state. setChecked stores a
 * change and refreshes the drawable state, which runs onCreateDrawableState to add state_checked
 * while the flag is set. toggle goes through setChecked with the flag inverted.
 */
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

/**
 * A button that can also be checked, as in a toggle group; the checked state shows through the
 * checked drawable state.
 */
public class MaterialButton extends Button implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean checked;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again skips the drawable refresh.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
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
    protected int[] onCreateDrawableState(int extraSpace) {
        if (!this.checked) {
            return super.onCreateDrawableState(extraSpace);
        }
        // Asking for one extra slot leaves room for the checked state that mergeDrawableStates
        // adds.
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CHECKED_STATE);
    }
}
