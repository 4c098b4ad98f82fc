/*
 * Implements a battle action that records its mode as the battle counter, copies values into the
 * unit counters of the tiles in row 0, then queues four ModeTask2 steps numbered 0 to 3 on the
 * screen.
 */
package app.core;

public final class ShortArrayEffect extends BattleAction {
    public short[]  values;
    public byte[] keys;
    public byte[] flags;

    public byte mode;

    public ShortArrayEffect() {
    }

    @Override
    public final void run(BattleScreen2 screen) {
        TileGameState battle = screen.battle;
        if (battle != null) {
            // The counter is set even when the screen is not a Battle; the remaining steps run
            // only for Battle screens.
            battle.counter = mode;
        }
        if (!(screen instanceof Battle)) {
            return;
        }
        // b serves as both the index into values and the tile column; columns with no unit are
        // skipped.
        for (byte b = 0; ((byte) b) < this.values.length; b = (byte) (b + 1)) {
            BattleUnit tile = battle.getTile(b, (byte) 0);
            if (tile != null) {
                tile.unitCounters.count = this.values[b];
            }
        }
        // Steps are enqueued in order 0, 1, 2, 3 after the counters are updated.
        screen.enqueue(new ModeTask2(this, screen, 0));
        screen.enqueue(new ModeTask2(this, screen, 1));
        screen.enqueue(new ModeTask2(this, screen, 2));
        screen.enqueue(new ModeTask2(this, screen, 3));
    }
}
