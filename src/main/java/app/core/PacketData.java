/*
 * Reads a flags byte, a boolean byte, a short rank, an int sequence and a counted EpisodeInfo
 * list. apply() then rebuilds the trainer window's pages and sends the list to its event or stats
 * view.
 */
package app.core;

public final class PacketData extends Message2 {
    public byte flags;
    public boolean isFlagged;
    public short rank;
    public int sequence;
    public EpisodeInfo[] entries;

    @Override
    public final void readFields() {
        flags = buffer.get();
        isFlagged = readUnsignedByte() == 1;
        rank = buffer.getShort();
        sequence = buffer.getInt();

        // The count is one unsigned byte, so 0 to 255 entries; 0 gives an empty array.
        entries = new EpisodeInfo[readUnsignedByte()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = readEpisodeInfo();
        }
    }

    @Override
    public final void apply() {
        GameSession game = (GameSession) getSession();
        byte flags = this.flags;
        int flag = isFlagged ? 1 : 0;
        short sample = rank;
        int value = sequence;
        final EpisodeInfo[] events = entries;

        MainHud hand = game.session.hud;
        if (hand != null) {
            StatsWindow arena = hand.trainerWindow;
            // Applies only when the counter picked by isFlagged (index 0 or 1) equals the received
            // flags byte; otherwise the packet changes nothing.
            if (arena != null && arena.counters[flag] == flags) {
                arena.sink.buildPages(sample, value);
                if (events != null) {
                    if (flag != 0) {
                        arena.eventView.updateList(events);
                    } else {
                        arena.statsView.updateList(events);
                    }
                }
            }
        }
    }
}
