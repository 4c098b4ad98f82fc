package app.core;

/**
 * A numbered point in a board sequence (see BoardScreen: 1 and 2 in a turn, 3 and 4 in a
 * reveal). What each point does is not in the code, so invoking it does nothing.
 */
public final class PhaseAction implements Action2 {
    public final int phase;

    public PhaseAction(int phase) {
        this.phase = phase;
    }

    @Override
    public void invoke() {
    }
}
