/*
 * Message that decodes sorter state and opens, refreshes or closes a Sorter on the session's main
 * HUD. readFields reads an active flag and, when it is set, one of two layouts. The looping layout
 * is a list of EpisodeInfo entries. The other layout is episode-type updates plus track records
 * whose frames come from readFrame. Both layouts end with segments. apply then creates and centres
 * a Sorter if none exists, refreshes an existing one, or disposes it when the packet is inactive.
 */
package app.core;

public final class TrackDataPacket extends Message2 {
    public boolean isActive;
    public boolean isLooping;
    public EpisodeInfo[] clips;
    public SortableEntry[] segments;
    public SpriteData[] tracks;

    @Override
    public final void readFields() {
        // An inactive packet reads nothing further, leaving all three arrays null.
        this.isActive = (this.readUnsignedByte() == 1);
        if (this.isActive) {
            this.isLooping = (this.readUnsignedByte() == 1);
            if (this.isLooping) {
                this.clips = new EpisodeInfo[this.readUnsignedByte()];
                for (int j = 0; j < this.clips.length; ++j) {
                    this.clips[j] = this.readEpisodeInfo();
                }
            }
            else {
                // The count is a signed byte, so the loop runs only for counts 0 to 127. Each
                // entry is 18 bytes: type id, enabled flag and two longs.
                for (byte count = this.buffer.get(), i = 0; i < count; ++i) {
                    final byte typeId = this.buffer.get();
                    final boolean enabled = this.readUnsignedByte() == 1;
                    final long timestamp = this.buffer.getLong();
                    // The second long is read only to step past it.
                    this.buffer.getLong();
                    final EpisodeType episodeType = EpisodeType.fromId(typeId);
                    // An unknown type id is skipped, but its bytes are still consumed. Each known
                    // id has its timestamp and flag set and then triggers EpisodeType.refreshAll.
                    if (episodeType != null) {
                        episodeType.timestamp = timestamp;
                        episodeType.enabled = enabled;
                        EpisodeType.refreshAll();
                    }
                }
                // Array lengths come from signed bytes, so a length byte of 0x80 or more reads
                // negative and the allocation throws NegativeArraySizeException.
                this.tracks = new SpriteData[this.buffer.get()];
                for (int k = 0; k < this.tracks.length; ++k) {
                    final int firstId = this.buffer.getInt();
                    final int secondId = this.buffer.getInt();
                    final short firstAmount = this.buffer.getShort();
                    final short secondAmount = this.buffer.getShort();
                    final EpisodeType episodeType = EpisodeType.fromId(this.buffer.get());
                    // After two ints, two shorts and a type byte, each track holds a counted list
                    // of input frames and then a counted list of output frames.
                    final SortableRecord[] inputs = new SortableRecord[this.buffer.get()];
                    for (int l = 0; l < inputs.length; ++l) {
                        inputs[l] = readFrame();
                    }
                    final SortableRecord[] outputs = new SortableRecord[this.buffer.get()];
                    for (int n = 0; n < outputs.length; ++n) {
                        outputs[n] = readFrame();
                    }
                    // SpriteData receives inputs with firstId and outputs with secondId, an
                    // argument order that differs from the read order.
                    this.tracks[k] = new SpriteData(episodeType, inputs, firstId, outputs, secondId, firstAmount, secondAmount);
                }
            }
            this.segments = readSegments();
        }
    }

    /**
     * Decodes one frame by its leading kind byte. Kind 0 reads item id, quantity and amount (7
     * bytes with the kind) and sets level 0. Kind 1 reads item id, skips a byte, then reads level,
     * slot, locked, hidden and amount (10 bytes), with quantity fixed at 1. Any other kind reads
     * two shorts as group id and amount (5 bytes).
     */
    public final SortableRecord readFrame() {
        final byte kind = this.buffer.get();
        if (kind == 0) {
            final short itemId = this.buffer.getShort();
            final short quantity = this.buffer.getShort();
            final short amount = this.buffer.getShort();
            final SortableRecord record = new SortableRecord();
            // Fields a kind does not fill stay at -1, for example slot for kind 0, and both slot
            // and level for kind 2.
            record.kind = -1;
            record.amount = -1;
            record.levelByte = -1;
            record.slot = -1;
            if (kind == 0) {
                record.kind = kind;
                record.itemId = itemId;
                record.quantity = quantity;
                record.amount = amount;
                record.levelByte = 0;
                return record;
            }
            throw new RuntimeException("");
        }
        else {
            if (kind == 1) {
                final short itemId = this.buffer.getShort();
                this.buffer.get();
                final byte level = this.buffer.get();
                final byte slot = this.buffer.get();
                final boolean locked = this.buffer.get() == 1;
                final boolean hidden = this.buffer.get() == 1;
                final short amount = this.buffer.getShort();
                final SortableRecord record = new SortableRecord();
                record.kind = -1;
                record.amount = -1;
                record.levelByte = -1;
                record.slot = -1;
                if (kind == 1) {
                    record.kind = kind;
                    record.itemId = itemId;
                    record.amount = amount;
                    record.levelByte = level;
                    record.slot = slot;
                    record.locked = locked;
                    record.hidden = hidden;
                    record.quantity = 1;
                    return record;
                }
                throw new RuntimeException("");
            }
            // Every kind other than 0 or 1 reaches this point, so four bytes are consumed before
            // the kind-2 check throws RuntimeException for any other value.
            final short groupId = this.buffer.getShort();
            final short amount = this.buffer.getShort();
            final SortableRecord record = new SortableRecord();
            record.kind = -1;
            record.amount = -1;
            record.levelByte = -1;
            record.slot = -1;
            if (kind == 2) {
                record.kind = kind;
                record.groupId = groupId;
                record.amount = amount;
                return record;
            }
            throw new RuntimeException("");
        }
    }

    @Override
    public final void apply() {
        final GameSession gameSession = this.getSession();
        final boolean isActive = this.isActive;
        final boolean isLooping = this.isLooping;
        final EpisodeInfo[] clips = this.clips;
        final SortableEntry[] segments = this.segments;
        final SpriteData[] tracks = this.tracks;
        // Nothing happens when the session has no HUD.
        final MainHud hud = ((GameSession)gameSession).session.hud;
        if (hud != null) {
            if (isActive) {
                if (hud.sorter != null) {
                    // An existing sorter only gets refresh(false, true); this packet's arrays are
                    // not passed to it.
                    hud.sorter.refresh(false, true);
                }
                else {
                    if (hud.sorter != null) {
                        hud.sorter.dispose();
                        hud.sorter = null;
                    }
                    hud.addChild(hud.sorter = new Sorter(hud, isLooping, clips, segments, tracks));
                    hud.sorter.pack();
                    final Sorter sorter = hud.sorter;
                    final Viewport viewport = AppState.gameLoop.viewport;
                    // The sorter is centred after pack sizes it: with viewWidth 800 and width 300,
                    // x = 400 - 150 = 250, using integer division.
                    sorter.setPosition((int)viewport.viewWidth / 2 - sorter.width / 2, (int)viewport.viewHeight / 2 - sorter.height / 2);
                }
            }
            else if (hud.sorter != null) {
                // An inactive packet disposes and clears any open sorter.
                hud.sorter.dispose();
                hud.sorter = null;
            }
        }
    }
}
