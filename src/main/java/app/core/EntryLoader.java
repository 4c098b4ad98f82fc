/*
 * readFields reads a count, then for each entry a rank and, when the rank is non-negative, a time
 * span and a byte bundle synced into the new entry. apply copies the entries into the session's
 * episode list at their ranks, creating an array of episodeList.kind slots when none exists.
 */
package app.core;

public final class EntryLoader extends Message2 {
    public TrackElement[] entries;

    @Override
    public final void apply() {
        EpisodeInfo episodeList = this.getSession().episodeInfo;
        // Without an episode list the loaded entries are dropped.
        if (episodeList == null) {
            return;
        }
        TrackElement[] loaded = this.entries;
        if (episodeList.episodes == null) {
            episodeList.episodes = new TrackElement[episodeList.kind];
        }
        for (TrackElement entry : loaded) {
            if (entry != null) {
                // The rank must be below the array's length; a later entry with the same rank
                // replaces an earlier one.
                episodeList.episodes[entry.rank] = entry;
            }
        }
    }

    @Override
    public final void readFields() {
        this.entries = new TrackElement[this.readCount()];
        for (short i = 0; i < this.entries.length; ++i) {
            short index = buffer.getShort();
            // A negative rank leaves the slot empty.
            if (index >= 0) {
                TimeSpan key = this.readTimeSpan();
                TrackElement entry = new TrackElement();
                entry.info = null;
                entry.rank = index;
                entry.attachment = key;
                this.entries[i] = entry;
                KeyFactory.syncNodeData(this.entries[i], this.readByteBundle());
            }
        }
    }

    @Override
    public final void prepare() {
    }
}
