/*
 * A deferred action on a list panel. Action 0 sends a packet pairing the listener owner's span
 * with the position of the item stored under key. Any other action removes that item and rebuilds
 * the panel.
 */
package app.core;

public final class NoteDeleteTask implements Runnable {
    public final int action;
    public final ItemListPanel owner;
    public final int key;

    public NoteDeleteTask(ItemListPanel itemListPanel, int n, int n2) {
        this.action = n2;
        this.owner = itemListPanel;
        this.key = n;
    }

    @Override
    public final void run() {
        int n = this.action;
        int n2 = this.key;
        ItemListPanel itemListPanel = this.owner;
        switch (n) {
            default: {
                // Removal comes first so the size layout, delete buttons and refresh all see the
                // shortened list.
                itemListPanel.items.remove(n2);
                itemListPanel.sizeLayout.refresh(itemListPanel.header);
                itemListPanel.buildDeleteButtons();
                itemListPanel.refresh();
                break;
            }
            case 0: {
                ProfileData2 profileData2 = (ProfileData2)itemListPanel.items.get(n2);
                // If no item is stored under the key, nothing is sent.
                if (profileData2 == null) break;
                GameSession gameSession = AppState.licenseState;
                TimeSpan localizable2 = itemListPanel.listener.owner;
                TimeSpan localizable22 = profileData2.position;
                gameSession.connection.sendPacket(new LocalizablePair(localizable2, localizable22));
            }
        }
    }
}
