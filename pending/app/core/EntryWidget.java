package app.core;

public class EntryWidget {
    public Object rankedEntry;

    public Object state;

    public Object battler;

    public EntryWidget() {
    }

    public EntryWidget(BattlePanel arg0, RankedEntry2 arg1, int arg2) {
    }
}
