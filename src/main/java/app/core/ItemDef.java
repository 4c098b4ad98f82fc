/*
 * Holds one item definition: its category, code, label, flags, grid and a table of entries indexed
 * by column and codec level, three per column. The constructor derives slotId from the category
 * and code, or leaves it at -1. Flag checks, the string id and the dye tests read these fields,
 * and the animated lookup picks a column from a keyframe in channels.
 */
package app.core;

public final class ItemDef {
    public short slotId;
    public long stamp;
    public final AvatarPart category;
    public final short code;
    public final String label;
    public RowTask[] channels;
    public final short[][] grid;
    public final int flags;
    public final ArrayBase queue = new ArrayBase();
    public final CrashDataCollector[][] entries;

    public ItemDef(AvatarPart category, short code, String label, int flags, short[][] grid, int columns) {
        // Starting at -1 makes hasClassSelected report false unless the block below assigns a
        // slot.
        this.slotId = -1;
        this.category = category;
        this.code = code;
        this.label = label;
        this.grid = grid;
        // Bits in the constant mask are cleared here, so hasFlag and isDyeable never see them.
        this.flags = flags & -8417;
        this.entries = new CrashDataCollector[columns][];
        int i = 0;
        while (i < columns) {
            this.entries[i] = new CrashDataCollector[3];
            i++;
        }
        if (category != null) {
            int ordinal = category.ordinal();
            // Categories with ordinals 0, 2, 3 and 4 only get a slot id when flag 4 is set
            if (ordinal != 0 && ordinal != 2 && ordinal != 3 && ordinal != 4 || hasFlag(4)) {
                int id = this.code;
                short slot;
                // HAT codes above 255 map to a flat range, so code 300 gives 300 + 4320 = 4620;
                // codes of 496 or more throw.
                if (this.category == AvatarPart.HAT && id > 255) {
                    if (id >= 496) {
                        throw new RuntimeException("Allocate new range");
                    }
                    slot = (short) (id + 4320);
                } else {
                    slot = (short) ConversionUtils.multiplyAndAddOffsets(this.category.id, 256, 2000, id);
                }
                this.slotId = slot;
            }
        }
    }

    /** Whether the item can be worn: its category gave it a slot id. */
    public final boolean hasClassSelected() {
        return this.slotId != -1;
    }

    /**
     * i must be below the columns count given to the constructor and level.code in 0..2, or the
     * array access throws.
     */
    public final CrashDataCollector getEntry(CodecLevel level, int i) {
        return this.entries[i][level.code];
    }

    public final CrashDataCollector getFirstEntry(CodecLevel level) {
        return this.entries[0][level.code];
    }

    /**
     * Uses the string table entry when its id is valid, otherwise the label passed to the
     * constructor.
     */
    public final String getLabel() {
        if (Strings2.validator.isValid(getStringId())) {
            return Strings2.get(getStringId());
        }
        return this.label;
    }

    public final int getFrameIndex(float f) {
        // Yields frame 0 when channel 0 or its animation is absent; channels itself must already
        // be set with at least one element.
        Animation animation = this.channels[0] == null ? null : (Animation) this.channels[0].animation;
        return animation != null ? ((Byte) animation.getKeyFrameOf(f, true)).byteValue() : 0;
    }

    public final int getStringId() {
        // For example, category id 3 and code 7 give 3000 + 20000 + 7 = 23007; masking reads the
        // short code as unsigned, so negative codes land in 32768..65535.
        return (this.category.id * 1000) + 20000 + (this.code & 65535);
    }

    public final CrashDataCollector getAnimatedEntry(CodecLevel level, boolean z, float f) {
        int i;
        // z picks channel 1 instead of 0 and passes the opposite boolean to getKeyFrameOf; the
        // Byte keyframe becomes the column index.
        Animation animation = this.channels[z ? 1 : 0] == null ? null : (Animation) this.channels[z ? 1 : 0].animation;
        if (animation != null) {
            i = ((Byte) animation.getKeyFrameOf(f, !z)).byteValue();
        } else {
            i = 0;
        }
        if (i != 0) {
            // Non-zero columns get flushCallback(true) before being returned; column 0 is returned
            // as is.
            this.entries[i][level.code].flushCallback(true);
        }
        return this.entries[i][level.code];
    }

    public final short getSlotId() {
        return this.slotId;
    }

    public final boolean hasFlag(int i) {
        // Flag 32768 counts only for slot ids listed in NODYE; the 65535 mask makes a slotId of -1
        // look up 65535.
        if (i == 32768 && !PacketTailParser.NODYE.contains(Integer.valueOf(getSlotId() & 65535))) {
            return false;
        }
        if ((this.flags & i) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isDyeable() {
        // Requires flag 16 and a slot id that is not listed in NODYE.
        if ((this.flags & 16) != 0 && (!PacketTailParser.NODYE.contains(Integer.valueOf(getSlotId() & 65535)))) {
            return true;
        }
        return false;
    }

    /** Callers ask whether the item takes a colour under this name: the same test as isDyeable. */
    public final boolean hasExtraFlag() {
        return isDyeable();
    }
}
