package app.core;

/**
 * Applies the outcome of request codes 100 and 102 on the run thread. Failure shows a message and
 * skips any state change, and other codes do nothing.
 */
public final class ResultCallback implements Runnable {
    public final NamedEntry2 entry;
    public final FrameSink sink;
    public final int code;
    public final boolean failed;

    public ResultCallback(final FrameSink downloadManager, final int n, final boolean b, final NamedEntry2 downloadInfo) {
        this.sink = downloadManager;
        this.code = n;
        this.failed = b;
        this.entry = downloadInfo;
    }

    @Override
    public final void run() {
        final NamedEntry2 entry = this.entry;
        final boolean failed = this.failed;
        final int code = this.code;
        if (code == 100) {
            if (failed) {
                App.instance.showMessage(Strings2.get(270303));
                return;
            }
            // Success for code 100 switches the session to mode 1 (placing) with the entry's item selected.
            GameSession.mode = 1;
            GameSession.selectedItem = entry.source.mode;
        }
        if (code == 102) {
            if (failed) {
                App.instance.showMessage(Strings2.get(270308).replace("|br|", "\n"));
                return;
            }
            final FrameSink state = this.sink;
            // The previous state is saved before switching to state 3, and refresh runs last.
            state.previousState = state.state;
            state.pendingEntry = entry;
            state.state = 0x3;
            state.refresh();
        }
    }
}
