/*
 * Runnable that reports the result of comparing two codes between two battle units, then queues
 * the follow-up move. run compares codes[0] with codes[1], writes tie or win messages to the
 * BattleScreen2 and queues ResultLineWriter events. Both branches finish by enqueuing a
 * TileMoveAction with the two units in reversed order.
 */
package app.core;

public final class ReportWriterTask implements Runnable {
    public final ServerAction context;
    /**
     * Needs at least two entries, and firstIndex and secondIndex must be valid indexes into it.
     */
    public final byte[] codes;
    public final BattleScreen2 writer;
    public final String[] labels;
    public final BattleUnit firstValue;
    public final BattleUnit secondValue;
    public final byte firstIndex;
    public final byte secondIndex;
    public final TileGameState typeRegistry;

    public ReportWriterTask(ServerAction context, byte[] codes, BattleScreen2 writer, String[] labels, BattleUnit firstValue, BattleUnit secondValue, byte firstIndex, byte secondIndex, TileGameState typeRegistry) {
        this.context = context;
        this.codes = codes;
        this.writer = writer;
        this.labels = labels;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.typeRegistry = typeRegistry;
    }

    @Override
    public final void run() {
        BattleScreen2 battleScreen2 = this.writer;
        BattleUnit battleUnit = this.firstValue;
        BattleUnit battleUnit2 = this.secondValue;
        byte[] codes = this.codes;
        byte first = codes[0];
        byte second = codes[1];
        String[] labels = this.labels;
        // A tie queues a result line for both units.
        if (first == second) {
            battleScreen2.showMessage(Strings2.get(206007));
            battleScreen2.showMessage(Strings2.format(205360, new byte[]{5, 6}, labels));
            battleScreen2.queueEvent(new ResultLineWriter(battleScreen2, battleUnit, true));
            battleScreen2.queueEvent(new ResultLineWriter(battleScreen2, battleUnit2, true));
        } else {
            // side is the index of the larger code: {5,3} gives 0 and {2,7} gives 1.
            byte side = (byte) (first > second ? 0 : 1);
            byte[] argTypes = {0, 1, 35, 5};
            String[] args = new String[4];
            byte firstIndex = this.firstIndex;
            args[0] = Byte.toString(codes[firstIndex]);
            args[1] = Byte.toString(codes[this.secondIndex]);
            TileGameState tileGameState = this.typeRegistry;
            args[2] = tileGameState.getPlayerState(side).getName();
            // Example: codes {2,7} with firstIndex 0 give side 1, so args[3] is the first unit's
            // name and message 205359 follows; with firstIndex 1 it is the second unit's name and
            // message 205358.
            args[3] = side == firstIndex ? battleUnit2.getName() : battleUnit.getName();
            battleScreen2.showMessage(Strings2.format(206005, argTypes, args));
            battleScreen2.showMessage(Strings2.format((firstIndex == side ? 358 : 359) + 205000, new byte[]{5, 6}, labels));
            // Only tile 0 of the winning side gets a result line.
            battleScreen2.queueEvent(new ResultLineWriter(battleScreen2, tileGameState.getTile(side, (byte) 0), true));
        }
        // Runs after either branch, with the second unit passed before the first.
        battleScreen2.enqueue(new TileMoveAction(this.context, battleScreen2, battleUnit2, battleUnit, (byte) 1));
    }
}
