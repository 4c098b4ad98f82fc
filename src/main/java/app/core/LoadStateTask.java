/*
 * Finishes a scene load in two stages on the same context. Stage 0 shows any pending dialog text
 * and passes each battle extra to the battle screen in array order. It then queues a stage-1 task
 * through DeferredAction15. Any stage other than 0 sets the context phase to READY, so READY is
 * reached when the queued follow-up runs, after the events have been handed over.
 */
package app.core;

public final class LoadStateTask implements Runnable {
    public final SceneContext owner;
    public final int stage;

    public LoadStateTask(SceneContext context, int stage) {
        this.stage = stage;
        this.owner = context;
    }

    @Override
    public final void run() {
        BattleScreen2 bp;
        SceneContext context = this.owner;
        switch (this.stage) {
            case 0: {
                int i;
                // Empty text skips the dialog, and the dialog is shown with an empty second
                // string.
                if (!context.dialogText.isEmpty()) {
                    bp = context.battleScreen;
                    String string = context.dialogText;
                    bp.showDialogText(string, "", null);
                }
                i = 0; while (i < context.battle.extras.length) {
                    bp = context.battleScreen;
                    AbstractModData event = context.battle.extras[i];
                    bp.processEvent(event);
                    ++i;
                }
                // READY is queued on the battle screen rather than set here, so it comes after
                // this stage's work.
                context.battleScreen.enqueue(new DeferredAction15(0, new LoadStateTask(context, 1)));
                break;
            }
            default: {
                context.phase = ScreenPhase.READY;
            }
        }
    }
}
