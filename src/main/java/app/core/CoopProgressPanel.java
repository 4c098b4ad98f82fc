package app.core;

/**
 * The HUD's co-op event tracker (event type 7): a progress bar over a "done/total" label beside an
 * info button. The code gives no source for its figures, so the bar and label keep what was last
 * set on them.
 */
public class CoopProgressPanel extends EventTracker {
    /** Paces the refreshes (100 ms, as MainHud makes it). */
    public IntervalTimer timer;

    public ProgressBar progressBar;

    public TableWidget2 progressTable;

    public TextLabel3 progressLabel;

    public ResizableButton infoButton;

    @Override
    public void performUpdate() {
        if (this.timer != null && this.timer.tryFire()) {
            this.invalidate();
        }
    }
}
