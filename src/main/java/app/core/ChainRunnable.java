/*
 * Runs one of three actions on a list panel's entry, chosen by caseId. Case 0 sends the filter
 * text with the listener key as a PairWriter packet on the session connection, then clears the
 * filter and removes the entry. Case 1 removes the entry, and any other value adds it.
 */
package app.core;

public final class ChainRunnable implements Runnable {
    public final int caseId;
    public final ListItemPanel owner;
    public final Background entry;

    public ChainRunnable(ListItemPanel panel, Background entry, int caseId) {
        this.caseId = caseId;
        owner = panel;
        this.entry = entry;
    }

    @Override
    public final void run() {
        var panel = owner;
        var entry = this.entry;
        switch (caseId) {
            default -> {
                // The index check keeps the entry from being added to the parent twice.
                if (panel.parent.indexOf(entry) < 0) {
                    panel.parent.addChild(entry);
                }
            }
            case 1 -> panel.parent.removeChild(entry);
            case 0 -> {
                String s = panel.filter.getText();
                GameSession session = AppState.licenseState;
                TimeSpan key = panel.listener.key;
                session.connection.sendPacket(new PairWriter(key, s));
                panel.filter.setText("");
                panel.parent.removeChild(entry);
            }
        }
    }
}
