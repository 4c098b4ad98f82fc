package app.core;

import java.util.HashSet;

/**
 * The channel notifications still pending, by the channel's key: one is dropped once the player is
 * in that channel (NotificationPacket). Nothing adds to it yet.
 */
public final class NotificationTracker {
    public final HashSet<TimeSpan> channels = new HashSet<>();

    public void removeChannelNotification(TimeSpan channel) {
        this.channels.remove(channel);
    }
}
