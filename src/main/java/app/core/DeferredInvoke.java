/*
 * Runnable that confirms the stored move on the stored panel, so the confirmation runs later on
 * whatever thread executes it.
 */
package app.core;

public final class DeferredInvoke
    implements Runnable {
    public final SkillSelectPanel task;
    public final byte move;

    public DeferredInvoke(SkillSelectPanel task, byte move) {
        this.task = task;
        this.move = move;
    }

    @Override
    public final void run() {
        this.task.confirmMove(this.move);
    }
}
