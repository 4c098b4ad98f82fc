package app.core;

public final class StepRunner2 implements Runnable {

    public final int phase;
    public final StepTarget stepTarget;

    public StepRunner2(StepTarget stepTarget, int phase) {
        this.phase = phase;
        this.stepTarget = stepTarget;
    }

    /**
     * Phases 0, 1 and 2 all just advance the target. Any other phase unmutes the sound player
     * (the account store's queueMute(false)) and does not advance.
     */
    @Override
    public final void run() {
        switch (this.phase) {
            case 0:
                this.stepTarget.advance();
                break;
            case 1:
                this.stepTarget.advance();
                break;
            case 2:
                this.stepTarget.advance();
                break;
            default:
                AppState.accountStore.queueMute(false);
        }
    }
}
