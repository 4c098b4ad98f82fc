package app.core;

/**
 * Uses an item once the player has confirmed it (EngineConfig asks first for base codes 5548 to
 * 5564 given with no quantity): the same action again, for one, without the pacing check.
 */
public final class ConfirmedItemUseTask implements Runnable {
    public final GameSession session;
    public final short itemCode;
    public final TimeSpan itemKey;
    public final TimeSpan targetKey;

    public ConfirmedItemUseTask(GameSession session, short itemCode, TimeSpan itemKey, TimeSpan targetKey) {
        this.session = session;
        this.itemCode = itemCode;
        this.itemKey = itemKey;
        this.targetKey = targetKey;
    }

    @Override
    public final void run() {
        this.session.performAction(this.itemCode, this.itemKey, this.targetKey, (short) 1, (byte) -1, (byte) 0, true);
    }
}
