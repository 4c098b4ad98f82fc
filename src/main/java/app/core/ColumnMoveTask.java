package app.core;

/**
 * The timed steps of a column move in a SlotAnimator room: step 0 sends the player through the
 * column's two moves (TYPE_167 then TYPE_145), step 1 runs once both have had their time and
 * frees the session for input again.
 */
public final class ColumnMoveTask extends ScheduledTask2 {
    public final ColumnMoveRule rule;
    public final int step;
    public final BaseEntity2 entry;

    public ColumnMoveTask(ColumnMoveRule rule, int step, BaseEntity2 entry) {
        this.rule = rule;
        this.step = step;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (this.step == 0) {
            this.entry.listenerSet.queueMoves(AnimationType.TYPE_167, AnimationType.TYPE_145);
        } else {
            AppState.licenseState.busy = false;
        }
    }
}
