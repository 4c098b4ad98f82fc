/*
 * Tooltip window that fades in. Each draw reads the elapsed value kept by StateChecker under the
 * "fade" key. Until that value reaches fadeInTime, the window draws with its alpha scaled by the
 * elapsed fraction. Showing or hiding resets that timer, and fadeInTime is read from the
 * "fadeInTime" attribute.
 */
package app.core;

public final class FadeTooltipWindow extends ScreenBase2 {
    public static final InternedName fadeKey = InternedName.intern("fade");
    public int fadeInTime;

    @Override
    public final void draw(DrawContext dc) {
        int elapsed = StateChecker.getValue(fadeKey);
        CanvasState painter;
        // Example: fadeInTime 200 and elapsed 50 give alpha 50/200 = 0.25. The finally block
        // restores the pushed color even if drawing throws.
        if (elapsed < this.fadeInTime) {
            painter = (CanvasState) dc.renderState;
            painter.color = painter.color.push(1.0f, 1.0f, 1.0f, elapsed / ((float) this.fadeInTime));
            try {
                super.draw(dc);
            } finally {
                painter.restore();
            }
        } else {
            super.draw(dc);
        }
    }

    @Override
    public final void setShown(boolean visible) {
        super.setShown(visible);
        StateChecker.reset(fadeKey);
    }

    @Override
    public final void readAttributes(SharedLoggerContract container) {
        super.readAttributes(container);
        this.fadeInTime = ((ParameterMapImpl) container).getInt(0, "fadeInTime");
    }

    @Override
    public final String getTypeName() {
        return "tooltipwindow";
    }
}
