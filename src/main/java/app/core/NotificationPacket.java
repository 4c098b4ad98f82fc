/*
 * Decodes a channel notification and records it in the session's registry, keyed by source. Only a
 * source that was not yet present marks the registry dirty and sends a game-notifications channel
 * message. Every arrival then clears that source from the notification tracker and refreshes an
 * open social window.
 */
package app.core;

public final class NotificationPacket extends Message2 {
    public ChannelInfo notification;

    @Override
    public final void readFields() {
        // The int is read last even though it is the first constructor argument, because the reads
        // follow the wire order.
        final TimeSpan readTimeSpan = this.readTimeSpan();
        final String readString = this.readString();
        final String readString2 = this.readString();
        this.notification = new ChannelInfo(buffer.getInt(), readTimeSpan, readString, readString2);
    }

    @Override
    public final void apply() {
        final ListenerRegistry tickB = this.getSession().tickB;
        final ChannelInfo notification = this.notification;
        // A null result from put means the source was new. A repeat replaces the stored entry
        // without a message.
        if (tickB.entries.put(notification.source, notification) == null) {
            tickB.dirty = true;
            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, Strings2.format(1669, this.notification.label, this.notification.text));
        }
        // This step runs for new and repeated sources alike.
        this.getSession().notificationTracker.removeChannelNotification(this.notification.source);
        // The social window is re-sorted and rebuilt only when the HUD and the window both exist.
        if (MainHud.instance != null && MainHud.instance.okWindow != null) {
            final SocialWindow window = MainHud.instance.okWindow;
            window.groupTable.resort();
            window.memberList.rebuildList();
        }
    }
}
