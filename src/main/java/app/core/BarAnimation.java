package app.core;

/**
 * A battle step that runs a panel's experience bar (its TickTimer) up by progress: each whole
 * unit is a level gained, the fraction the way into the next. The step is over once the bar has
 * caught up.
 */
public final class BarAnimation extends SessionTimer2 {
    public float progress;
    public BasePanel panel;
    public boolean started;

    @Override
    public AppHelper getHandler() {
        return AppHelper.timerDefault;
    }

    @Override
    public boolean isActive() {
        TickTimer bar = this.panel == null ? null : this.panel.progressBar;
        return this.started && (bar == null || (!bar.ticking && MathUtils.isEqualFloat(bar.progress2, bar.pending)));
    }

    @Override
    public void onTimeout() {
        if (!this.started) {
            this.started = true;
            TickTimer bar = this.panel == null ? null : this.panel.progressBar;
            if (bar != null) {
                bar.pending = this.progress;
            }
        }
    }
}
