package app.core;

/**
 * Dispatch wrapper.
 */
public final class StepTask implements Runnable {
    public final int step;
    public final DialogView owner;

    public StepTask(DialogView view, int s) {
        this.step = s;
        this.owner = view;
    }

    @Override
    public final void run() {
        int s = this.step;
        DialogView target = this.owner;
        // Step 0 hands step 1 to the sound pool queue. Step 1 finishes the dialog with result 1
        // unless it has finished. Any other step advances the text only once it is all shown, and
        // finishes with result 0 when no text remains.
        switch (s) {
            case 0: {
                Runnable task = new StepTask(target, 1);
                ServiceRegistry2.soundPool.post(task);
                return;
            }
            case 1: {
                if (!target.finished) {
                    target.finish((byte) 1);
                }
                return;
            }
            default: {
                if (!target.scrollArea.isIdle()) {
                    return;
                }
                boolean hasMore = target.advanceText();
                if (!hasMore) {
                    target.finish((byte) 0);
                }
                return;
            }
        }
    }
}
