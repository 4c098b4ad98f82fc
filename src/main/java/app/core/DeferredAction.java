/*
 * Holds a battle step that runs when execute is called with a screen. Type 0 wraps a NibblePair
 * payload in a ScreenState2, queues it and stops the battle timer. Any other type treats the
 * payload as a PokemonInstance.
 */
package app.core;

public final class DeferredAction extends BattleAction {
    public final int actionType;
    public final Object payload;
    public final boolean forced;

    public DeferredAction(int actionType, Object payload, boolean forced) {
        this.actionType = actionType;
        this.payload = payload;
        this.forced = forced;
    }

    @Override
    public final void execute(BattleScreen2 screen) {
        switch (this.actionType) {
            case 0:
                NibblePair pArg = (NibblePair) this.payload;
                ScreenState2 screenState2 = new ScreenState2();
                screenState2.screen = pArg;
                screen.messageQueue.add(screenState2);
                screen.battle.setTimerRunning(false);
                break;
            default:
                PokemonInstance pkm = (PokemonInstance) this.payload;
                // A step is built and enqueued only when flagBits is at least 1. The forced flag
                // goes to both the step builder and the task.
                if (pkm.flagBits >= (byte) 1) {
                    screen.enqueue(new StepTask2(StepBuilder.INSTANCE.build(pkm, forced), forced));
                    break;
                }
                break;
        }
    }
}
