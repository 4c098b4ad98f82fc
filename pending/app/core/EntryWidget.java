package app.core;

public class EntryWidget {
    /** The ranked item the row shows (as battler too: the entry it battles with). */
    public RankedEntry2 rankedEntry;

    public Object state;

    public RankedEntry2 battler;

    public EntryWidget() {
    }

    public EntryWidget(BattlePanel arg0, RankedEntry2 arg1, int arg2) {
        this.rankedEntry = arg1;
        this.battler = arg1;
    }
}
