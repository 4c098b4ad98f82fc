package app.core;

/**
 * One row of the battle bag (BattlePanel): a button named after the ranked item. Pressing it, or
 * confirming while it is selected, selects the row and uses the item as the panel's own action
 * does (BattlePanelTask).
 */
public class EntryWidget extends Button3 implements Runnable {
    /** The ranked item the row shows (as battler too: the entry it battles with). */
    public RankedEntry2 rankedEntry;

    public RankedEntry2 battler;

    /** The bag the row sits in, and the row's place in its entries. */
    public BattlePanel panel;
    public int index;

    public EntryWidget() {
    }

    public EntryWidget(BattlePanel panel, RankedEntry2 rankedEntry, int index) {
        super(Strings2.get(rankedEntry.parent.nameId));
        this.rankedEntry = rankedEntry;
        this.battler = rankedEntry;
        this.panel = panel;
        this.index = index;
        this.addListener(this);
    }

    /** Selects this row and uses its item. */
    @Override
    public void run() {
        this.panel.selectedIndex = this.index;
        this.panel.updateSelection();
        new BattlePanelTask(this.panel, 3).run();
    }
}
