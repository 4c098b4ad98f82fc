package app.core;

public final class SlotReleaseHandler extends PatternBuilderA {

    public final BattleUnit secondary;
    /** Set when the release plays at once, without waiting for the messages before it. */
    public boolean instant;

    public SlotReleaseHandler(BattleUnit unit1, BattleUnit unit2)
    {
        super(unit1);
        this.secondary = unit2;
    }

    @Override
    public final void release()
    {
        // Superclass release runs first. The secondary tile is then removed only while an active
        // controller exists.
        super.release();
        final TileGameState tileGameState = AppState.activeController;
        if (tileGameState != null)
        {
            tileGameState.removeTile(this.secondary);
        }
    }
}
