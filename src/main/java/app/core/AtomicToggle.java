package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicToggle extends TableWidget2 {
    public AtomicBoolean flag;

    public AtomicToggle(FlexLayout model) {
        super(model);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The flag is stored before any side effect. Disabling only starts the fader's fade-out,
        // leaving the base enabled state and model visibility as they were.
        this.flag.set(enabled);
        if (!enabled) {
            this.fader.startTransition(1);
        } else {
            this.fader.setColorAnimated(ColorValue.WHITE, 100);
            super.setEnabled(true);
            ConditionalSizeActor m = (ConditionalSizeActor) this.model;
            m.visible = true;
            m.updateLayout();
            this.relayout();
        }
    }

    /**
     * These size getters all report 0 while the widget is disabled.
     */
    @Override
    public final int getPageCount() {
        return !this.enabled ? 0 : (int) this.model.getWidth();
    }

    @Override
    public final int getProgress() {
        return !this.enabled ? 0 : (int) this.model.getHeight();
    }

    @Override
    public final int getMinWidth() {
        return !this.enabled ? 0 : this.minWidth;
    }

    @Override
    public final int getMinHeight() {
        return !this.enabled ? 0 : this.minHeight;
    }

    // Applies the stored flag through the base implementation, bypassing the override above.
    public static void applyStoredState(AtomicToggle toggle) {
        AtomicBoolean flag = toggle.flag;
        // Uses the base setter, so no flash or mixer change happens. A false flag also hides the
        // model here, unlike setEnabled(false).
        toggle.superSetEnabled(flag.get());
        ConditionalSizeActor m = (ConditionalSizeActor) toggle.model;
        m.visible = flag.get();
        m.updateLayout();
        toggle.relayout();
    }

    private void superSetEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
