/*
 * A message that reads a channel id and a status byte. It then updates the matching guild entry's
 * status and announces the change in the guild channel.
 */
package app.core;

public final class GuildSyncTask extends Message2 {
    public TimeSpan channelId;

    public StatusCode2 state;

    @Override
    public final void readFields() {
        // The first TimeSpan is read only to advance the buffer; the reads must stay in this order
        // to line up with the data.
        readTimeSpan();
        channelId = readTimeSpan();
        StatusCode2 code = StatusCode2.fromCode(buffer.get());
        state = code;
    }

    @Override
    public final void apply() {
        GuildRoom guildChannel = getSession().guildRoom;
        // With no guild room, or no entry for the id, apply changes nothing.
        if (guildChannel == null) {
            return;
        }
        RankedEntry rankedEntry = guildChannel.get(channelId);
        if (rankedEntry == null) {
            return;
        }
        StatusCode2 entryState = rankedEntry.status;
        StatusCode2 eventState = this.state;
        // Only a real status change updates the entry, posts the formatted notice and marks the
        // room changed.
        if (entryState != eventState) {
            rankedEntry.status = eventState;
            GameSession session = getSession();
            String entryName = rankedEntry.info.label;
            String msg1 = Strings2.format(2602, entryName, guildChannel.describeStatus(this.state));
            session.sendChannelMessage(MessageType.GUILD, msg1);
            guildChannel.changed = true;
        }
    }
}
