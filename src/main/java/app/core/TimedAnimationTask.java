/*
 * Each update shows time left before deadline as a fraction of duration on a progress view; once
 * time is up, an active gate button is disabled and a BooleanWriter with enabled set goes out over
 * the license state's connection.
 */
package app.core;

public final class TimedAnimationTask extends WidgetBase2 {
    public ToggleButtonWidget[] frames;
    public ProgressView progressTarget;
    public Button3 gate;
    public float duration;
    public long deadline;
    public TableWidget2 listener;
    /** Whether the countdown starts over when it runs out; the ready check's runs once. */
    public boolean looping;

    @Override
    public final void onUpdate(final DrawContext ctx) {
        final long elapsed = this.deadline - System.currentTimeMillis();
        if (elapsed > 0L) {
            // elapsed holds milliseconds left, so 2500 left with duration 10000 gives progress
            // 0.25, falling toward 0 at the deadline.
            this.progressTarget.setProgress(elapsed / this.duration);
        }
        else if (this.gate.active) {
            this.gate.setEnabled(false);
            final ClientConnection2 reader = AppState.licenseState.connection;
            final BooleanWriter writer = new BooleanWriter();
            writer.enabled = true;
            reader.sendPacket(writer);
        }
    }
}
