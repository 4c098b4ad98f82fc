package app.core;

/**
 * An event tracker over a table of flag codes (CodeMapper, ShortCodeMapper, CodeTable2): its bar
 * shows how many of the table's codes the player has reached, out of the table's count. The HUD
 * updates it when one of those flags changes (FlagUpdatePacket).
 */
public class SimpleEventPanel extends EventTracker {
    /** The event's codes and their count. */
    public final ShortTableLookup table;
    public final ProgressBar progressBar = new ProgressBar();
    public final TextLabel3 statusLabel = new TextLabel3("0/0");

    public SimpleEventPanel(ShortTableLookup table) {
        this.table = table;
        this.setStyleName("event-tracker");
        this.statusLabel.wrapText = false;
        this.model.add(this.progressBar).fillX();
        this.model.row();
        this.model.add(this.statusLabel).alignLeft();
        this.progressBar.setProgress(0.0F);
    }

    /** Counts the table's codes the player has reached and shows them against the table's count. */
    @Override
    public void performUpdate() {
        GameSession session = AppState.licenseState;
        if (session == null) {
            return;
        }
        int reached = 0;
        for (short code : this.table.getShortArray()) {
            if (session.getVariable(code) != 0) {
                reached++;
            }
        }
        int total = this.table.readByte();
        this.progressBar.setProgress(total > 0 ? (float) reached / total : 0.0F);
        this.statusLabel.setText3(reached + "/" + total);
    }
}
