package app.core;

/**
 * Replaces the current {@link SymbolNode} slots of an {@link EpisodeInfo} with newly decoded data.
 *
 * <p>{@link #readFields()} decodes a list of {@link SymbolNode} records, which may reference
 * {@link TrackElement} entries of the episode info by index; {@link #apply()} rebuilds the
 * node array from them.</p>
 */
public final class TileDataLoader extends Message2
{
    /** Temporary container filled by {@link #readFields()} and consumed by {@link #apply()}. */
    public SymbolNode[] slotData;

    /* ----------------------------------------------------------------
                      1)  Deserialize wire fields
       ---------------------------------------------------------------- */

    /**
     * Reads {@link SymbolNode} records from the byte stream.
     */
    @Override
    public final void readFields()
    {
        EpisodeInfo info = getSession().episodeInfo;
        // With no episode info the count is never read and slotData keeps its previous value.
        if (info == null) {
            return;
        }

        final TrackElement[] baseSlots = info.episodes;
        final int            newCount  = readCount();
        // The slot count is capped at count-1 and is never negative. With count 5 and 8 records
        // there are 4 slots; with count 0 there are none.
        final int            capacity  = Math.max(0, Math.min(newCount, (short) (info.kind - 1)));
        this.slotData = new SymbolNode[capacity];       // fresh container

        // Every record is read, including those past capacity, so the stream stays aligned.
        // Records beyond capacity are dropped below.
        for (int i = 0; i < newCount; i = (short)(i + 1))
        {
            /* ---------------- header ---------------- */
            short     id      = buffer.getShort();
            byte      flags   = buffer.get();
            TimeSpan  timestamp = readTimeSpan();

            /* ---------------- linked track slots (2 entries) ---------------- */
            TrackElement[] links = SymbolNode.EMPTY_CHILDREN;


            // The two link ids are on the wire only when flags is nonzero. An id outside the
            // episodes array becomes a null link.
            if (flags != 0x00)
            {
                links = new TrackElement[2];
                for (int j = 0; j < 2; j++)
                {
                    short mediaId = buffer.getShort();
                    links[j] = (mediaId < 0 || mediaId >= baseSlots.length) ? null : baseSlots[mediaId];
                }
            }

            EpisodeInfo.levelOf((short) i, (short) baseSlots.length);
            if (i >= 0 && i < this.slotData.length)
            {
                // The record's position in the stream becomes its key.
                this.slotData[i] = new SymbolNode((short) i, id, flags, timestamp, links);
            }
        }
    }

    /* ----------------------------------------------------------------
                      2)  Rebuild track‑slot structure
       ---------------------------------------------------------------- */

    /**
     * Applies the parsed data to {@link EpisodeInfo#nodes}.
     */
    @Override
    public final void apply()
    {
        EpisodeInfo info = getSession().episodeInfo;
        if (info == null) return;

        SymbolNode[] input = this.slotData;

        /* 2a) resize container to final size (count - 1 slots) */
        info.nodes = new SymbolNode[(short) (info.kind - 1)];

        /* 2b) allocate blank slots up‑front so later indices can link in any order */
        for (int i = 0; i < info.nodes.length; i = (short)(i + 1))
        {
            info.nodes[i] = new SymbolNode((short) i,
                    EpisodeInfo.levelOf((short) i, (short) info.kind));
        }

        /* 2c) copy each incoming record into its slot */
        for (SymbolNode rec : input)
        {
            // Records that are null or have an out-of-range key are skipped. Their slots keep the
            // blank node.
            if (rec == null || rec.key < 0 || rec.key >= info.nodes.length) continue;

            // Without a resolved match, fall back to the episode at the default index
            TrackElement prev = rec.match;
            if (prev == null && rec.defaultKey >= 0 && rec.defaultKey < info.episodes.length)
            {
                prev = info.episodes[rec.defaultKey];
            }
            info.nodes[rec.key].match = prev;

            info.nodes[rec.key].flags = rec.flags;
            info.nodes[rec.key].type  = rec.type;

            // Children are replaced only when exactly two links were read. Otherwise the blank
            // node's children remain.
            if (rec.children.length == 2)
            {
                info.nodes[rec.key].children = rec.children;
            }
        }

        /* 2d) publish changes */
        GameSession handler = (GameSession) getSession();
        // episodeInfo is cleared, so a second apply returns early.
        handler.episodeInfo = null;
        MainHud hud = handler.session.hud;
        // The update is posted only while the trainer window is open. Otherwise the nodes are
        // changed with no notification.
        if (hud != null && hud.trainerWindow != null)
        {
            ServiceRegistry2.soundPool.post(
                    new DispatchRunnable6(handler, 13, info));
        }
    }

    @Override
    public final void prepare() {}
}
