/*
 * Reacts to font loading for one target chosen by kind: kind 0 targets a Chip, and any other kind
 * a TextMeasurer whose owning ChipDrawable is re-sized and redrawn. The target is held as Object
 * and cast on each call, so its type must match the kind.
 */
package app.core;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

/**
 * FontCallbackAdapter — font callback; kind 0 refreshes a chip's text, other kinds mark a
 * text measurer dirty and refresh its drawable.
 */
public final class FontCallbackAdapter extends UiBridge {

    public final int kind;
    public final Object target;

    public FontCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void setState(int reason) {
        // For kind 0 a state change needs no work; other kinds handle it the same way as an
        // asynchronous font arrival.
        switch (this.kind) {
            default: {
                TextMeasurer measurer = (TextMeasurer)this.target;
                measurer.dirty = true;
                ChipDrawable drawInstance = (ChipDrawable)measurer.owner.get();
                // When the owner reference yields null, only the dirty flag is set.
                if (drawInstance != null) {
                    drawInstance.refreshSize();
                    drawInstance.invalidateSelf();
                }
                return;
            }
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void applyFont(Typeface typeface, boolean synchronous) {
        Object object = this.target;
        switch (this.kind) {
            default: {
                // A font delivered synchronously is ignored for measurers; they are refreshed only
                // when the font arrives later.
                if (!synchronous) {
                    TextMeasurer measurer = (TextMeasurer)object;
                    measurer.dirty = true;
                    ChipDrawable drawInstance = (ChipDrawable)measurer.owner.get();
                    if (drawInstance != null) {
                        drawInstance.refreshSize();
                        drawInstance.invalidateSelf();
                    }
                }
                return;
            }
            // Kind 0 leaves the switch without returning and so reaches the chip code below.
            case 0: 
        }
        Chip chip = (Chip)object;
        ChipDrawable chipDrawable = chip.chipDrawable;
        // The text is set again, taken from the drawable when it draws the text itself and from
        // the chip otherwise, and layout and redraw are then requested.
        CharSequence charSequence = chipDrawable.drawsText ? chipDrawable.text : chip.getText();
        chip.setText(charSequence);
        chip.requestLayout();
        chip.invalidate();
        return;
    }
}
