/*
 * Reads an EpisodeInfo message and installs it in the session when applied. readFields must
 * consume the buffer in wire order: the episode info, then a count of slots, each made of a flag
 * byte, a TimeSpan and a byte bundle, then a count of PlayerStats records.
 */
package app.core;

import java.util.HashMap;

public final class SaveDataLoader extends Message2 {
    public EpisodeInfo data;

    @Override
    public final void apply() {
        getSession().episodeInfo = this.data;
    }

    @Override
    public final void readFields() {
        this.data = readEpisodeInfo();
        int count = readCount();
        ItemHolder3[] holders = new ItemHolder3[count];
        for (int i = 0; i < count; i++) {
            TimeSpan ctx = this.data.timeSpan;
            byte flags = buffer.get();
            TimeSpan spr = readTimeSpan();
            ItemHolder3 holder = new ItemHolder3();
            holder.descriptor = null;
            holder.flags = flags;
            holder.owner = spr;
            holders[i] = holder;
            KeyFactory.syncNodeData(holder, readByteBundle());
        }
        this.data.slots = holders;
        count = readCount();
        final PlayerStats[] stats = new PlayerStats[count];
        for (int i = 0; i < count; i++) {
            TimeSpan ctx = this.data.timeSpan;
            stats[i] = readPlayerStats();
        }
        this.data.getClass();
        HashMap map = new HashMap();
        for (int i = 0; i < stats.length; i++) {
            PlayerStats s = stats[i];
            // Stats are keyed by flagB, so a later record with the same key replaces an earlier
            // one; a count of 0 leaves an empty map.
            map.put(s.flagB, s);
        }
        this.data.cache = map;
    }

    @Override
    public final void prepare() {
    }
}
