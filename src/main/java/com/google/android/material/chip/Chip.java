package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import app.core.ChipTouchHelper;
import app.core.ChipDrawable;

/**
 * A compact checkable label with an optional close icon at its end; its look is a ChipDrawable and
 * its close icon is a virtual view that touchHelper reports to accessibility.
 */
public class Chip extends CheckBox {
    /** Empty bounds for virtual views that are not shown. */
    public static final Rect EMPTY_BOUNDS = new Rect();

    /** The drawable that draws the chip, its text and its close icon. */
    public ChipDrawable chipDrawable;
    public View.OnClickListener onCloseIconClickListener;
    public CharSequence closeIconContentDescription;
    /** Whether the close icon has keyboard focus. */
    public boolean closeIconFocused;
    public boolean touchHelperEnabled;
    public final ChipTouchHelper touchHelper;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchHelper = new ChipTouchHelper(this, this);
    }

    /** Bounds of the close icon: a square as tall as the chip at its end. */
    public static Rect getCloseIconTouchBoundsInt(Chip chip) {
        int size = chip.getHeight();
        return new Rect(chip.getWidth() - size, 0, chip.getWidth(), size);
    }

    /** Whether the chip has a close icon to show. */
    public final boolean hasCloseIcon() {
        return this.chipDrawable != null && this.chipDrawable.closeIcon != null;
    }

    /** Whether the chip can be checked. */
    public final boolean isCheckable() {
        return this.chipDrawable != null && this.chipDrawable.checkable;
    }

    public CharSequence getCloseIconContentDescription() {
        return this.closeIconContentDescription;
    }
}
