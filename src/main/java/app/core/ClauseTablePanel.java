package app.core;

/**
 * The HUD panel a notification of table kind opens (NotificationState): it holds the table the
 * server sent, each creature's broken clauses (RomTable: creature, clause key, creatures).
 */
public final class ClauseTablePanel extends ScreenBase2 {
    public final RomTable table;

    public ClauseTablePanel(RomTable table) {
        this.table = table;
        this.setName("clausetable");
    }
}
