package app.core;

/**
 * Runs on the game thread when an archive extraction ends: takes the progress bar off the ROM
 * screen. Status 0 means the extraction ran, 1 that it failed with an exception.
 */
public final class ExtractDoneTask implements Runnable {
    public final RomSelectScreen screen;
    public final int status;

    public ExtractDoneTask(RomSelectScreen screen, int status) {
        this.screen = screen;
        this.status = status;
    }

    @Override
    public final void run() {
        Widget progressBar = this.screen.progressBar;
        if (progressBar != null) {
            Widget parent = progressBar.parent;
            if (parent != null) {
                parent.removeChild(progressBar);
            }
            this.screen.progressBar = null;
        }
        if (this.status != 0) {
            RomSelectScreen.LOG.error("Archive extraction failed");
        }
    }
}
