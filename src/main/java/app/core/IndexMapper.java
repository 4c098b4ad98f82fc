/*
 * Maps an index to a name: it reads the source's argument slot at that index, looks up the player
 * state for that tile and mode in the table's battle, and returns that state's name.
 */
package app.core;

import java.util.function.IntFunction;

public final class IndexMapper implements IntFunction {
    public final ActionHandler source;
    public final BattleScreen2 table;
    public final byte mode;

    public IndexMapper(ActionHandler source, BattleScreen2 table, byte mode) {
        this.source = source;
        this.table = table;
        this.mode = mode;
    }

    @Override
    public final Object apply(int index) {
        return this.table.battle.getPlayerStateForTile(this.mode, this.source.argSlots[index]).getName();
    }
}
