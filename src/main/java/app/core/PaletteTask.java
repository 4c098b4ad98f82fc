/*
 * Applies palette edits and redraws the palette container. Mode 0 merges each source-to-target
 * colour pair into the static shared colour entry list, then rebuilds the view from the cached
 * toggle value. Any other mode reads the toggle widget, caches its state and rebuilds the view. A
 * checked toggle gives a full palette widget, and an unchecked one gives an empty Widget.
 */
package app.core;

import java.util.ArrayList;

public final class PaletteTask implements Runnable {
    public final int mode;
    public final PaletteState state;
    public final ToggleButtonWidget context;

    public PaletteTask(PaletteState state, ToggleButtonWidget context, int mode) {
        this.mode = mode;
        this.state = state;
        this.context = context;
    }

    @Override
    public final void run() {
        PaletteState state = this.state;
        switch (this.mode) {
            default: {
                // The toggle is cached in the static toggleValue, so a later mode-0 run reuses
                // this value instead of reading the toggle again.
                boolean fromContext = PaletteState.toggleValue = this.context.state.isChecked();
                Widget widget = fromContext ? state.createPalette() : new Widget();
                state.container.setContent(widget);
                return;
            }
            case 0: {
                int n2 = 0;
                // The loop runs over targetArgb, so sourceArgb and keepFlags need at least as many
                // entries.
                while (n2 < state.targetArgb.length) {
                    int n = state.sourceArgb[n2];
                    ArrayList<ArgbColor> list = PaletteState.colorEntries;
                    boolean match = false;
                    // Only the first entry with the same source colour is updated.
                    for (ArgbColor entry : list) {
                        if (entry.argb != n) continue;
                        match = true;
                        // With swapping off, a match leaves the entry unchanged but still stops a
                        // duplicate from being added.
                        if (PaletteState.swapEnabled) {
                            entry.argb_swap = state.targetArgb[n2];
                        }
                        break;
                    }
                    // A new entry is added only when no entry matched, the colour actually
                    // changes, and the toggle is checked or this index is flagged to keep. A
                    // colour whose target equals its source is never added.
                    if (!match && state.targetArgb[n2] != n && (this.context.state.isChecked() || state.keepFlags[n2])) {
                        ArgbColor entry = new ArgbColor();
                        entry.argb = n;
                        entry.argb_swap = state.targetArgb[n2];
                        list.add(entry);
                    }
                    ++n2;
                }
                // This reads the cached toggle value, not the widget.
                Widget widget = PaletteState.toggleValue ? state.createPalette() : new Widget();
                state.container.setContent(widget);
                return;
            }
        }
    }
}
