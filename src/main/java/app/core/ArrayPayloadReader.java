/*
 * Decodes one window update for a session and applies it. readFields reads a key, then a flag
 * byte, then an optional timeout and an entry list. apply then clears the key's window, or first
 * swaps in a new window object and then merges the entries into it. readFields must run before
 * apply, because apply reads only the fields it filled.
 */
package app.core;

/**
 * Reads one window update for a Flags key (a flag byte, an optional timeout and an entry list)
 * and applies it to the session.
 */
public final class ArrayPayloadReader extends AbstractPanel2 {
    public Flags key;
    public boolean isEmpty;
    public boolean hasFlags;
    public int timeout;
    public PokemonInstance[] entries;

    @Override
    public final void readFields() {
        this.key = Flags.fromId(buffer.get());
        final byte value = buffer.get();
        // Bit 0x1 means a new window is built in apply, and bit 0x2 means the update clears the
        // window. Bit 0x4, read below, means a timeout follows.
        this.hasFlags = ((value & 0x1) != 0x0);
        this.isEmpty = ((value & 0x2) != 0x0);
        if (!this.isEmpty) {
            // Without bit 0x4 no timeout is read, so timeout keeps its earlier value (0 on a new
            // instance). Case 5 below then builds FixedSizeItem(0).
            if ((value & 0x4) != 0x0) {
                this.timeout = readInt();
            }
            // The entry count comes first, then each entry is decoded by readCreature(true) and
            // wrapped.
            this.entries = new PokemonInstance[readCount()];
            for (int i = 0; i < this.entries.length; ++i) {
                this.entries[i] = new PokemonInstance(readCreature(true));
            }
        }
        else {
            this.entries = PokemonInstance.EMPTY;
        }
    }

    @Override
    public final void apply() {
        final GameSession session = getSession();
        // An empty update removes the window for this key and returns, so entries are never
        // merged.
        if (this.isEmpty) {
            session.setWindow(this.key, null);
            session.updateActiveWindows();
            return;
        }
        if (this.hasFlags) {
            SlotRegistry window = null;
            // Keys whose mapped ordinal is not 1 to 11 throw IllegalArgumentException. The only
            // case that is not a BlockIndexRange is 5, where timeout -1 selects the no-argument
            // FixedSizeItem.
            switch (ArrayTypeOrdinalMap.ordinalMap[this.key.ordinal]) {
                default: {
                    throw new IllegalArgumentException();
                }
                case 1: {
                    window = new BlockIndexRange(5);
                    break;
                }
                case 2: {
                    window = new BlockIndexRange(6);
                    break;
                }
                case 3: {
                    window = new BlockIndexRange(3);
                    break;
                }
                case 4: {
                    window = new BlockIndexRange(8);
                    break;
                }
                case 5: {
                    window = ((this.timeout == -1) ? new FixedSizeItem() : new FixedSizeItem(this.timeout));
                    break;
                }
                case 6: {
                    window = new BlockIndexRange(0);
                    break;
                }
                case 7: {
                    window = new BlockIndexRange(9);
                    break;
                }
                case 8: {
                    window = new BlockIndexRange(7);
                    break;
                }
                case 9: {
                    window = new BlockIndexRange(1);
                    break;
                }
                case 10: {
                    window = new BlockIndexRange(2);
                    break;
                }
                case 11: {
                    window = new BlockIndexRange(4);
                    break;
                }
            }
            // The new window is stored under its own context, not under this.key. The lookup below
            // then finds it only when the two agree.
            session.setWindow(window.context, window);
            session.updateActiveWindows();
        }
        // Each entry is stored under its cache field, so a repeated cache value replaces the
        // earlier entry.
        for (final MemoizedCache cache : this.entries) {
            final SlotRegistry window = session.getWindow(this.key);
            synchronized (window.itemMap) {
                window.itemMap.put(cache.cache, cache);
            }
            // After every put the window is marked dirty and its slots invalid, so they are
            // recomputed later.
            window.dirty = true;
            window.slotsValid = false;
        }
    }
}
