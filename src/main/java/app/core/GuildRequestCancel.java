/*
 * Reads a request key, removes that request from the session's guild room, and announces the
 * removal on the guild channel, then clears the session's entities; nothing happens without a room
 * or a matching request.
 */
package app.core;

public final class GuildRequestCancel extends Message2 {
    public TimeSpan requestKey;

    @Override
    public final void readFields() {
        // The first value is read and dropped; the second is the request key.
        this.readTimeSpan();
        this.requestKey = this.readTimeSpan();
    }

    @Override
    public final void apply() {
        final GuildRoom room = this.getSession().guildRoom;
        if (room == null) {
            return;
        }
        final TimeSpan id = this.requestKey;
        RankedEntry handler;
        synchronized (room.requests) {
            handler = (RankedEntry) room.requests.remove(id);
            if (handler != null) {
                room.changed = true;
            }
        }
        if (handler == null) {
            return;
        }
        final GameSession session = this.getSession();
        final String message = Strings2.format(2601, handler.getName(), room.getName());
        session.sendChannelMessage(MessageType.GUILD, message);
        this.getSession().clearEntities();
    }
}
