/*
 * Handles bean property changes for one of several widget types, chosen by the kind given at
 * construction and cast from target on each event. Kind 1 keeps an EncounterCounter inside its
 * canvas after an x or y change and saves its position as fractions of the canvas size. Kind 2
 * copies a positioned TradeAnchorPanel's changed x or y into DateFormats and marks that config
 * dirty. Kind 0 and any other kind only cast and dereference the target, so a null or wrongly
 * typed target throws, and return without other effect.
 */
package app.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PropertyListener implements PropertyChangeListener {
    public final int kind;
    public final WidgetBase2 target;

    public PropertyListener(WidgetBase2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        switch (kind) {
            case 0:
                ((ChatState) target).getClass();
                if ("x".equals(propertyChangeEvent.getPropertyName())) {
                    return;
                }
                if ("y".equals(propertyChangeEvent.getPropertyName())) {
                    return;
                }
                if ("width".equals(propertyChangeEvent.getPropertyName())) {
                    return;
                }
                if ("height".equals(propertyChangeEvent.getPropertyName())) {
                    return;
                }
                return;
            case 1:
                Widget widget = (EncounterCounter) target;
                int i = EncounterCounter.ZERO_INDEX;
                widget.getClass();
                if ("x".equals(propertyChangeEvent.getPropertyName()) || "y".equals(propertyChangeEvent.getPropertyName())) {
                    int curX = widget.posX;
                    int curY = widget.posY;
                    // Each coordinate is clamped with bounds 0 and the canvas size minus the
                    // widget size.
                    int newX = MathUtils.clampInt(curX, 0, ((CanvasState) widget.container.state).canvasWidth - widget.width);
                    int newY = MathUtils.clampInt(curY, 0, ((CanvasState) widget.container.state).canvasHeight - widget.height);
                    // The clamped values are used only when both are 0 or more; otherwise nothing
                    // is moved or saved.
                    if (newX >= 0 && newY >= 0) {
                        // setPosition is skipped when clamping changed nothing, but the position
                        // is still saved and the settings marked dirty.
                        if (newX != widget.posX || newY != widget.posY) {
                            widget.setPosition(newX, newY);
                        }
                        // Saved as a fraction of the canvas: an x of 200 on an 800-wide canvas
                        // stores 0.25.
                        ClientSettings.encounterCounterRelX = ((float) newX) / ((float) ((CanvasState) widget.container.state).canvasWidth);
                        ClientSettings.encounterCounterRelY = ((float) newY) / ((float) ((CanvasState) widget.container.state).canvasHeight);
                        ClientSettings.dirty = true;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                TradeAnchorPanel panel = (TradeAnchorPanel) target;
                // Changes are ignored until the panel is positioned; only x and y count, and a
                // value equal to the stored one returns without touching configDirty.
                if (panel.positioned) {
                    if ("x".equals(propertyChangeEvent.getPropertyName())) {
                        if (DateFormats.hotkeyBarX == panel.posX) {
                            return;
                        }
                        DateFormats.hotkeyBarX = panel.posX;
                    } else if (!"y".equals(propertyChangeEvent.getPropertyName())) {
                        return;
                    } else {
                        if (DateFormats.hotkeyBarY == panel.posY) {
                            return;
                        }
                        DateFormats.hotkeyBarY = panel.posY;
                    }
                    DateFormats.configDirty = true;
                    return;
                }
                return;
            default:
                ((EffectsPanel) target).getClass();
                return;
        }
    }
}
