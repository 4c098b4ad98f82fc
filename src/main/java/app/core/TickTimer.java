/*
 * Progress bar that animates a displayed value toward a pending target in 15 ms ticks, with a
 * looping tick sound, and counts whole units by wrapping. render drives it each frame, and
 * onDetach stops the loop if it is still running.
 */
package app.core;

public final class TickTimer extends ProgressBar {

    public float progress2, pending;
    public BasePanel owner;
    public boolean ticking;
    public long lastTickMs;

    @Override public void onDetach( final DrawContext c) {
        if (ticking) AppState.accountStore.queueStopSound((byte) 2, (short) 1389);
    }

    @Override
    public void render(final DrawContext c) {
        super.render(c);

        // Nothing moves once the displayed value and pending agree.
        if (MathUtils.isEqualFloat(progress2, pending)) {
            ticking = false;
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastTickMs < 15) return;

        if (!ticking) {
            ticking = true;
            AppState.accountStore.queueVolume((byte) 2, (short) 1389, false);
        }

        // Ticks are whole 15 ms steps, and the remainder is kept in lastTickMs. For example, 50 ms
        // elapsed gives 3 ticks, a 0.03 step, with 5 ms carried over.
        int ticks = (int) ((now - lastTickMs) / 15);
        lastTickMs = System.currentTimeMillis() - ((now - lastTickMs) % 15);

        // bar is full and a whole unit is pending: wrap around and count it
        if (progress2 >= 1 && pending >= 1) {
            progress2 = 0;
            pending -= 1;

            AppState.accountStore.queueStopSound((byte) 2, (short) 1389);
            ticking = false;
            AppState.accountStore.queueVolume((byte) 2, (short) 1390, false);
            // Moving lastTickMs 250 ms ahead makes the elapsed check fail, so stepping waits
            // before resuming.
            lastTickMs = System.currentTimeMillis() + 250;

            // Each wrap increments the screen's mode and relabels it with the card name and that
            // count, or empties the label when there is no card.
            ++owner.screenState.mode;
            owner.screenState.redLabel.setText3(owner.screenState.cardInfo ==null?
                    ""
                    :owner.screenState.cardInfo.getName() + "  " + Strings2.get(59) + " " + (owner.screenState.cardInfo ==null?
                            "--":Integer.toString(owner.screenState.mode))
            );
        }
        // Steps upward while below pending. Once equal or past, it snaps to pending and stops the
        // loop sound.
        if (!MathUtils.isEqualFloat(progress2, pending) && !(progress2 > pending)) {
            setProgress(progress2 += (ticks * 0.01f));
            return;
        }

        setProgress(pending);
        progress2 = pending;

        AppState.accountStore.queueStopSound((byte) 2, (short) 1389);
        ticking = false;
    }

}
