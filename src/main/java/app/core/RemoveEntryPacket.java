/*
 * Message that removes the entry keyed by a time span from the session's tickA registry, posts a
 * game notification about it and refreshes the session's entities and the HUD's group lists.
 */
package app.core;

public final class RemoveEntryPacket extends Message2
{
    public TimeSpan entryKey;
    
    @Override
    public final void readFields() {
        this.entryKey = this.readTimeSpan();
    }
    
    @Override
    public final void apply() {
        final ListenerRegistry table = this.getSession().tickA;
        final ParentedListener removed = (ParentedListener) table.entries.remove(this.entryKey);
        // Only when an entry was actually removed is the registry marked dirty and string 1658,
        // formatted with the removed entry's parent label, sent to the notification channel.
        if (removed != null) {
            table.dirty = true;
            final GameSession session = AppState.licenseState;
            final String message = Strings2.format(1658, removed.parent.label);
            session.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
        }
        // Entities are cleared and the HUD refreshed even when no entry matched the key.
        this.getSession().clearEntities();
        // The group table and member list are rebuilt only when the main HUD and its okWindow both
        // exist.
        if (MainHud.instance != null && MainHud.instance.okWindow != null) {
            MainHud.instance.okWindow.groupTable.resort();
            MainHud.instance.okWindow.memberList.rebuildList();
        }
    }
}
