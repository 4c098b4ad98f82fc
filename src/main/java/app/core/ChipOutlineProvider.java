package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(final Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        // Without chipDrawable the outline gets alpha 0, so the chip casts no visible shadow.
        if (this.chip.chipDrawable != null) {
            this.chip.chipDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0F);
        }
    }
}
