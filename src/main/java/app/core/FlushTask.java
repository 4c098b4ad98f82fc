/*
 * Scheduled task that advances the round of the BoardFrame it was built with. Every kind value
 * makes the same advanceRound call.
 */
package app.core;

public final class FlushTask extends ScheduledTask2 {

    public final int kind;
    public final BoardFrame target;

    public FlushTask(BoardFrame board, int kind) {
        super();
        this.kind = kind;
        this.target = board;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.advanceRound();
                break;
            default:
                target.advanceRound();
                break;
        }
    }
}
